// Stand-in for androidx.fragment: the fragment manager's lookups.
package androidx.fragment.app;

import java.util.List;

public abstract class FragmentManager
{
    // Fragment lifecycle callbacks; every callback is optional, so there is nothing to implement.
    public abstract static class FragmentLifecycleCallbacks
    {
    }

    // By tag; null when none matches or the tag is null.
    public abstract Fragment findFragmentByTag(String tag);

    // The added fragments, in add order.
    public abstract List<Fragment> getFragments();

    // The index-th added fragment, in add order.
    public abstract Fragment getFragmentAt(int index);

    // How many fragments are added.
    public abstract int getFragmentCount();

    // By fragment id (for fragments added to a container, the container id).
    public abstract Fragment findFragmentById(int id);
}
