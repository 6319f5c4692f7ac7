// Stand-in for the ad SDK: a filter that matches nothing unless a subclass says so.
package com.startapp.sdk.h.b;

public class f {
    public boolean a(Object obj) {
        return false;
    }
}
