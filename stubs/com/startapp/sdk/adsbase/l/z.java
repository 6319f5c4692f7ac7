// Stand-in for the ad SDK: its small utility helpers.
package com.startapp.sdk.adsbase.l;

import java.util.Arrays;
import java.util.Objects;

public final class z {
    // The ad SDK's hidden strings stay hidden: nothing is decoded.
    public static String a(int[] data) {
        return "";
    }

    public static boolean b(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int a(Object[] values) {
        return Arrays.hashCode(values);
    }
}
