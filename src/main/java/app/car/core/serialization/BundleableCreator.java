/*
 * Parcelable.Creator that rebuilds a Bundleable from the Bundle stored in a parcel.
 */
package app.car.core.serialization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.car.app.serialization.Bundleable;

import java.util.Objects;

public final class BundleableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // A parcel whose next Bundle reads as null fails here with NullPointerException; the
        // second constructor argument is passed as null.
        return new Bundleable(Objects.requireNonNull(in.readBundle()), null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array with size empty slots, all null until filled.
        return new Bundleable[size];
    }
}
