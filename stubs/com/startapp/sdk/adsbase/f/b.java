// Stand-in for the ad SDK: the ad types, looked up by name.
package com.startapp.sdk.adsbase.f;

public enum b {
    INTERSTITIAL, BANNER;

    // Null when no type has this name (case is ignored).
    public static b a(String name) {
        for (b type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
