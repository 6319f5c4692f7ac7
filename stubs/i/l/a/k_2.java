// Stand-in for androidx.fragment: the fragment manager of a FragmentActivity. It runs transactions at
// once and brings every added fragment to the activity's lifecycle state.
package i.l.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class k_2 extends j_2
{
    // A registered lifecycle callback.
    public static class f
    {
        public final j_2.a_2 callback;
        public final boolean recursive;

        public f(j_2.a_2 callback, boolean recursive)
        {
            this.callback = callback;
            this.recursive = recursive;
        }
    }

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    public List<f> n = new ArrayList<>();
    final FragmentActivity activity;
    final List<Fragment> added = new ArrayList<>();
    int state = INITIALIZING;
    boolean executing;

    public k_2(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Fragment a(String tag)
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
    public List<Fragment> b()
    {
        return new ArrayList<>(added);
    }

    @Override
    public Fragment b(int index)
    {
        return added.get(index);
    }

    @Override
    public int k()
    {
        return added.size();
    }

    @Override
    public Fragment V(int id)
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
    public void S(i.l.a.a_2 transaction, boolean allowStateLoss)
    {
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

    void run(i.l.a.a_2 transaction)
    {
        Set<Fragment> touched = new LinkedHashSet<>();
        for (i.l.a.a_2.Op op : transaction.ops)
        {
            Fragment fragment = op.fragment;
            if (op.cmd == i.l.a.a_2.OP_HIDE)
            {
                if (!fragment.mHidden)
                {
                    fragment.mHidden = true;
                    fragment.mHiddenChanged = !fragment.mHiddenChanged;
                    touched.add(fragment);
                }
            }
            else if (op.cmd == i.l.a.a_2.OP_SHOW)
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
                if (fragment.D != null)
                {
                    container.addView(fragment.D);
                }
                catchUp(fragment);
            }
        }
        for (Fragment fragment : touched)
        {
            if (fragment.mHiddenChanged)
            {
                fragment.mHiddenChanged = false;
                if (fragment.D != null)
                {
                    fragment.D.setVisibility(fragment.mHidden ? View.GONE : View.VISIBLE);
                }
                fragment.R(fragment.mHidden);
            }
        }
    }

    void add(Fragment fragment, int id, int containerId, String tag)
    {
        // A fragment still held by another (older) manager leaves it quietly.
        if (fragment.q instanceof k_2 && fragment.q != this)
        {
            ((k_2) fragment.q).added.remove(fragment);
        }
        fragment.q = this;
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
        fragment.onCreate(null);
        fragment.D = fragment.N(LayoutInflater.from(container != null ? container.getContext() : activity), container, null);
    }

    void catchUp(Fragment fragment)
    {
        if (fragment.D != null)
        {
            fragment.d0(fragment.D, null);
        }
        if (state >= STARTED)
        {
            fragment.onStart();
        }
        if (state >= RESUMED)
        {
            fragment.V();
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
        if (id != View.NO_ID && V(id) != null)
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
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        add(fragment, id != View.NO_ID ? id : containerId, containerId, tag);
        fragment.mInLayout = true;
        bringUp(fragment, parent instanceof ViewGroup ? (ViewGroup) parent : null);
        catchUp(fragment);
        return fragment.D;
    }

    public void dispatchCreate()
    {
        state = CREATED;
    }

    public void dispatchStart()
    {
        state = STARTED;
        for (Fragment fragment : b())
        {
            fragment.onStart();
        }
    }

    public void dispatchResume()
    {
        state = RESUMED;
        for (Fragment fragment : b())
        {
            fragment.V();
        }
    }

    public void dispatchPause()
    {
        state = STARTED;
        for (Fragment fragment : b())
        {
            fragment.onPause();
        }
    }

    public void dispatchStop()
    {
        state = CREATED;
        for (Fragment fragment : b())
        {
            fragment.onStop();
        }
    }

    // Destroys the fragments and detaches them: the same instances may be added to a new activity.
    public void dispatchDestroy()
    {
        state = INITIALIZING;
        for (Fragment fragment : b())
        {
            fragment.O();
            fragment.onDestroy();
            fragment.q = null;
            fragment.mHost = null;
            fragment.D = null;
            fragment.mAdded = false;
            fragment.mHidden = false;
            fragment.mHiddenChanged = false;
            fragment.mInLayout = false;
        }
        added.clear();
    }
}
