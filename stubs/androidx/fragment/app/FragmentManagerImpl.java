// Stand-in for androidx.fragment: the fragment manager of a FragmentActivity. It runs transactions at
// once and brings every added fragment to the activity's lifecycle state.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FragmentManagerImpl extends FragmentManager
{
    // A registered lifecycle callback.
    public static class FragmentLifecycleCallbacksHolder
    {
        public final FragmentManager.FragmentLifecycleCallbacks mCallback;
        public final boolean mRecursive;

        public FragmentLifecycleCallbacksHolder(FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive)
        {
            mCallback = callback;
            mRecursive = recursive;
        }
    }

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    /**
     * Registered callbacks are kept but never called here; the library notifies them at each
     * fragment lifecycle step.
     */
    public List<FragmentLifecycleCallbacksHolder> mLifecycleCallbacks = new ArrayList<>();
    final FragmentActivity activity;
    final List<Fragment> added = new ArrayList<>();
    int state = INITIALIZING;
    boolean executing;

    public FragmentManagerImpl(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Fragment findFragmentByTag(String tag)
    {
        if (tag == null)
        {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--)
        {
            if (tag.equals(added.get(i).mTag))
            {
                return added.get(i);
            }
        }
        return null;
    }

    @Override
    public List<Fragment> getFragments()
    {
        return new ArrayList<>(added);
    }

    @Override
    public Fragment getFragmentAt(int index)
    {
        return added.get(index);
    }

    @Override
    public int getFragmentCount()
    {
        return added.size();
    }

    @Override
    public Fragment findFragmentById(int id)
    {
        for (int i = added.size() - 1; i >= 0; i--)
        {
            if (added.get(i).mFragmentId == id)
            {
                return added.get(i);
            }
        }
        return null;
    }

    // Runs the transaction's operations now, in order. As in androidx, a fragment hears
    // onHiddenChanged once at the end, and only when its hidden state really changed; and a
    // transaction started while another one runs (from a fragment's callback) is refused.
    public void execSingleAction(BackStackRecord transaction, boolean allowStateLoss)
    {
        // allowStateLoss is ignored, so there is no state-saved check, which the library makes
        // when it is false.
        if (executing)
        {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        executing = true;
        try
        {
            run(transaction);
        }
        finally
        {
            executing = false;
        }
    }

    void run(BackStackRecord transaction)
    {
        Set<Fragment> touched = new LinkedHashSet<>();
        for (BackStackRecord.Op op : transaction.ops)
        {
            Fragment fragment = op.fragment;
            if (op.cmd == BackStackRecord.OP_HIDE)
            {
                if (!fragment.mHidden)
                {
                    fragment.mHidden = true;
                    fragment.mHiddenChanged = !fragment.mHiddenChanged;
                    touched.add(fragment);
                }
            }
            else if (op.cmd == BackStackRecord.OP_SHOW)
            {
                if (fragment.mHidden)
                {
                    fragment.mHidden = false;
                    fragment.mHiddenChanged = !fragment.mHiddenChanged;
                    touched.add(fragment);
                }
            }
            else
            {
                add(fragment, op.containerId, op.containerId, op.tag);
                ViewGroup container = activity.findViewById(op.containerId);
                bringUp(fragment, container);
                if (fragment.mView != null)
                {
                    // A container id with no view leaves container null, so this throws
                    // NullPointerException. The library throws IllegalArgumentException saying no
                    // view was found for the id.
                    container.addView(fragment.mView);
                }
                catchUp(fragment);
            }
        }
        for (Fragment fragment : touched)
        {
            if (fragment.mHiddenChanged)
            {
                fragment.mHiddenChanged = false;
                if (fragment.mView != null)
                {
                    fragment.mView.setVisibility(fragment.mHidden ? View.GONE : View.VISIBLE);
                }
                fragment.onHiddenChanged(fragment.mHidden);
            }
        }
    }

    void add(Fragment fragment, int id, int containerId, String tag)
    {
        // A fragment still held by another (older) manager leaves it quietly.
        if (fragment.mFragmentManager instanceof FragmentManagerImpl && fragment.mFragmentManager != this)
        {
            ((FragmentManagerImpl) fragment.mFragmentManager).added.remove(fragment);
        }
        fragment.mFragmentManager = this;
        fragment.mHost = activity;
        fragment.mTag = tag;
        fragment.mFragmentId = id;
        fragment.mContainerId = containerId;
        fragment.mAdded = true;
        fragment.mHidden = false;
        fragment.mHiddenChanged = false;
        added.add(fragment);
    }

    void bringUp(Fragment fragment, ViewGroup container)
    {
        // No onAttach step comes before onCreate here, unlike the library.
        fragment.onCreate(null);
        fragment.mView = fragment.onCreateView(LayoutInflater.from(container != null ? container.getContext() : activity), container, null);
    }

    void catchUp(Fragment fragment)
    {
        if (fragment.mView != null)
        {
            fragment.onViewCreated(fragment.mView, null);
        }
        if (state >= STARTED)
        {
            fragment.onStart();
        }
        if (state >= RESUMED)
        {
            fragment.onResume();
        }
    }

    // Creates the fragment of a <fragment> tag; the inflater adds the returned view to the parent.
    public View inflateFragment(View parent, Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag});
        String name = a.getString(0);
        int id = a.getResourceId(1, View.NO_ID);
        String tag = a.getString(2);
        a.recycle();
        if (name == null)
        {
            name = attrs.getAttributeValue(null, "class");
        }
        int containerId = parent != null ? parent.getId() : View.NO_ID;
        // Only the android:id is checked, and any match throws. The library also looks up by tag
        // and parent id, and reuses a match that was not created from a layout.
        if (id != View.NO_ID && findFragmentById(id) != null)
        {
            throw new IllegalArgumentException(attrs.getPositionDescription() + ": Duplicate id 0x" + Integer.toHexString(id)
                    + ", tag " + tag + ", or parent id 0x" + Integer.toHexString(containerId) + " with another fragment for " + name);
        }
        Fragment fragment;
        try
        {
            fragment = (Fragment) context.getClassLoader().loadClass(name).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            // The library throws Fragment.InstantiationException here.
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        add(fragment, id != View.NO_ID ? id : containerId, containerId, tag);
        fragment.mInLayout = true;
        bringUp(fragment, parent instanceof ViewGroup ? (ViewGroup) parent : null);
        catchUp(fragment);
        return fragment.mView;
    }

    public void dispatchCreate()
    {
        state = CREATED;
    }

    public void dispatchStart()
    {
        state = STARTED;
        for (Fragment fragment : getFragments())
        {
            fragment.onStart();
        }
    }

    public void dispatchResume()
    {
        state = RESUMED;
        for (Fragment fragment : getFragments())
        {
            fragment.onResume();
        }
    }

    public void dispatchPause()
    {
        state = STARTED;
        for (Fragment fragment : getFragments())
        {
            fragment.onPause();
        }
    }

    public void dispatchStop()
    {
        state = CREATED;
        for (Fragment fragment : getFragments())
        {
            fragment.onStop();
        }
    }

    // Destroys the fragments and detaches them: the same instances may be added to a new activity.
    public void dispatchDestroy()
    {
        state = INITIALIZING;
        for (Fragment fragment : getFragments())
        {
            fragment.onDestroyView();
            fragment.onDestroy();
            fragment.mFragmentManager = null;
            fragment.mHost = null;
            fragment.mView = null;
            fragment.mAdded = false;
            fragment.mHidden = false;
            fragment.mHiddenChanged = false;
            fragment.mInLayout = false;
        }
        added.clear();
    }
}
