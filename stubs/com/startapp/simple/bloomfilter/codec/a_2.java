// Stand-in for the ad SDK: Base64 of bytes.
package com.startapp.simple.bloomfilter.codec;

import java.util.Base64;

public final class a_2 {
    public static String a(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
