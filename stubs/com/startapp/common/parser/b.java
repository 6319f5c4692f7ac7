// Stand-in for the ad SDK's object printer.
package com.startapp.common.parser;

public final class b {
    // The class name only: the callers' toString calls this, so obj.toString() would recurse.
    public static String a(Object obj) {
        return obj.getClass().getName();
    }
}
