// Stand-in for the ad SDK: closes a stream and ignores failures.
package com.startapp.simple.bloomfilter.codec;

import java.io.Closeable;

public final class d_2 {
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
