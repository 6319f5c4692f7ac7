// Stand-in for the ad SDK: an ad item with its type and detail.
package com.startapp.sdk.adsbase.f;

public class h_2 {
    private final b a;
    private final String b;

    public h_2(b type, String detail) {
        this.a = type;
        this.b = detail;
    }

    public h_2 h() {
        return this;
    }

    public b a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }
}
