// Stand-in for the ad SDK: a filter holding a number.
package com.startapp.sdk.h.b;

public final class a_2 extends f {
    private final int a;

    public a_2(int value) {
        this.a = value;
    }
}
