// Stand-in for the YouTube player library: a listener that ignores every callback.
package d.a.a.a.b.h;

import d.a.a.a.b.e;
import d.a.a.a.b.f;

public abstract class a_2 implements c {
    public a_2() {
    }

    @Override
    public void k(f player) {
    }

    @Override
    public void i(f player, e state) {
    }

    @Override
    public void j(f player, float second) {
    }

    @Override
    public void h(f player, float duration) {
    }
}
