/*
 * Gzips a string, converts the compressed bytes to text with codec.a_2.a, and returns what the c
 * instance given to the constructor makes of that text. Any exception yields an empty string.
 */
package com.startapp.simple.bloomfilter.b;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public final class a_2 implements e {
    private final c a;

    public a_2(c codec) {
        this.a = codec;
    }

    @Override // com.startapp.simple.bloomfilter.b.e
    public final String a(String str) {
        GZIPOutputStream gzipStream = null;
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(byteStream);
            // getBytes uses the platform default charset.
            gzipStream.write(str.getBytes());
            com.startapp.simple.bloomfilter.codec.d_2.a(gzipStream);
            String encoded = com.startapp.simple.bloomfilter.codec.a_2.a(byteStream.toByteArray());
            return this.a.a(encoded);
        } catch (Exception ignored) {
            return "";
        } finally {
            // Runs on every path, success or failure, with gzipStream still null if its
            // construction failed.
            com.startapp.simple.bloomfilter.codec.d_2.a(gzipStream);
        }
    }
}
