// Stand-in for the ad SDK: a string codec step.
package com.startapp.simple.bloomfilter.b;

public interface c {
    String a(String str);
}
