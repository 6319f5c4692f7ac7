// Stand-in for androidx.fragment: the fragment base class. The manager (FragmentManagerImpl) calls its
// lifecycle methods.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment
{
    // Manager, view and "super called" flag.
    public FragmentManager mFragmentManager;
    public View mView;
    public boolean mCalled;

    // State kept by the manager.
    public FragmentActivity mHost;
    public String mTag;
    public int mFragmentId;
    public int mContainerId;
    public boolean mAdded;
    public boolean mHidden;
    public boolean mHiddenChanged;
    public boolean mInLayout;

    /**
     * Lifecycle bodies are empty and never set mCalled, which the library's bodies set for its
     * super-call check.
     */
    public void onCreate(Bundle savedInstanceState)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
    }

    public void onStart()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onStop()
    {
    }

    public void onHiddenChanged(boolean hidden)
    {
    }

    public void onDestroyView()
    {
    }

    public void onDestroy()
    {
    }

    public void startActivity(Intent intent)
    {
        // When detached this throws NullPointerException, not the library's IllegalStateException.
        mHost.startActivity(intent);
    }

    public final FragmentActivity getActivity()
    {
        return mHost;
    }

    public Context getContext()
    {
        return mHost;
    }

    // The host as the car activity; null when detached.
    public final app.search.sdk.ActivityHost getCarActivity()
    {
        return (app.search.sdk.ActivityHost) mHost;
    }

    public final Resources getResources()
    {
        return mHost.getResources();
    }

    public final String getString(int resId)
    {
        return getResources().getString(resId);
    }

    public final View getView()
    {
        return mView;
    }

    public final String getTag()
    {
        return mTag;
    }

    public final int getId()
    {
        return mFragmentId;
    }

    public final boolean isAdded()
    {
        return mHost != null && mAdded;
    }

    public final boolean isHidden()
    {
        return mHidden;
    }

    // Added, not hidden, and its view shown.
    public final boolean isVisible()
    {
        // Unlike the library, there is no window-token check, so a view never attached to a window
        // still counts.
        return isAdded() && !mHidden && mView != null && mView.getVisibility() == View.VISIBLE;
    }
}
