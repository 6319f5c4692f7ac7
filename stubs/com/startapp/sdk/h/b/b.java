// Stand-in for the ad SDK: a filter holding an action and its extras.
package com.startapp.sdk.h.b;

import java.util.HashMap;

public final class b extends f {
    private final String a;
    private final HashMap<String, String> b;

    public b(String action, HashMap<String, String> extras) {
        this.a = action;
        this.b = extras;
    }
}
