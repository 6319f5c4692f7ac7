// Stand-in for androidx.fragment: the fragment base class. The manager (i.l.a.k_2) calls only the
// obfuscated entry points N, d0, R, V and O; each one's default body calls its readable twin.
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
    // Manager, view, "super called" flag and class, under the names the code uses.
    public i.l.a.j_2 q;
    public View D;
    public boolean B;
    public final Class<? extends Fragment> r = getClass();

    // State kept by the manager.
    public FragmentActivity mHost;
    public String mTag;
    public int mFragmentId;
    public int mContainerId;
    public boolean mAdded;
    public boolean mHidden;
    public boolean mHiddenChanged;
    public boolean mInLayout;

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

    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void d0(View view, Bundle savedInstanceState)
    {
        onViewCreated(view, savedInstanceState);
    }

    public void R(boolean hidden)
    {
        onHiddenChanged(hidden);
    }

    public void V()
    {
        onResume();
    }

    public void O()
    {
        onDestroyView();
    }

    public void startActivity(Intent intent)
    {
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

    public final Context k()
    {
        return mHost;
    }

    // The host as the car activity; null when detached.
    public final app.search.sdk.ActivityHost s0()
    {
        return (app.search.sdk.ActivityHost) mHost;
    }

    public final Resources getResources()
    {
        return mHost.getResources();
    }

    public final Resources u()
    {
        return getResources();
    }

    public final String getString(int resId)
    {
        return getResources().getString(resId);
    }

    public final String z(int resId)
    {
        return getString(resId);
    }

    public final View getView()
    {
        return D;
    }

    public final View Z()
    {
        return D;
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

    // isVisible: added, not hidden, and its view shown.
    public final boolean D()
    {
        return isAdded() && !mHidden && D != null && D.getVisibility() == View.VISIBLE;
    }
}
