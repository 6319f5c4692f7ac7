// Stand-in for androidx.fragment: a fragment transaction that records its operations in order.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord
{
    public static final int OP_ADD = 1;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    static final class Op
    {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, String tag)
        {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    public final FragmentManagerImpl mManager;
    // Added to the back stack; never set here.
    public boolean mAddToBackStack;
    final List<Op> ops = new ArrayList<>();

    public BackStackRecord(FragmentManagerImpl manager)
    {
        mManager = manager;
    }

    public BackStackRecord doAddOp(int containerId, Fragment fragment, String tag, int op)
    {
        // No checks here; the library throws when a fragment's tag or container id would change.
        ops.add(new Op(op, fragment, containerId, tag));
        return this;
    }

    public BackStackRecord hide(Fragment fragment)
    {
        ops.add(new Op(OP_HIDE, fragment, 0, null));
        return this;
    }

    public BackStackRecord show(Fragment fragment)
    {
        ops.add(new Op(OP_SHOW, fragment, 0, null));
        return this;
    }
}
