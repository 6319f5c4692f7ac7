// Stand-in for the ad SDK: a string encoder.
package com.startapp.simple.bloomfilter.b;

public interface e {
    String a(String str);
}
