// Stand-in for androidx.fragment: the fragment manager's lookups.
package i.l.a;

import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class j_2
{
    // Fragment lifecycle callbacks; every callback is optional, so there is nothing to implement.
    public abstract static class a_2
    {
    }

    // By tag; null when none matches or the tag is null.
    public abstract Fragment a(String tag);

    // The added fragments, in add order.
    public abstract List<Fragment> b();

    public abstract Fragment b(int index);

    public abstract int k();

    // By fragment id (for fragments added to a container, the container id).
    public abstract Fragment V(int id);
}
