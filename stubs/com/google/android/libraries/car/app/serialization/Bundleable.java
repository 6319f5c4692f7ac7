// Stand-in for the Car App library: an object serialized into a Bundle.
package com.google.android.libraries.car.app.serialization;

import android.os.Bundle;

public class Bundleable {
    public final Bundle bundle;

    public Bundleable(Bundle bundle, Object unused) {
        this.bundle = bundle;
    }
}
