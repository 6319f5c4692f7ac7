/*
 * Makes a subclass Parcelable once it fills and reads a Bundle. writeToParcel and toString each
 * build a fresh Bundle through toBundle, so that one method defines both the parcel form and the
 * text form.
 */
package app.search.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A convenience abstract class to make implementing {@link Parcelable} easier using {@link Bundle}.
 */
public abstract class AbstractBundleable implements Parcelable {
    public abstract void toBundle(Bundle bundle);
    public abstract void fromBundle(Bundle bundle);

    @Override
    public final int describeContents() {
        // No file descriptors are reported, and final keeps subclasses from changing that.
        return 0;
    }

    @Override
    public String toString() {
        Bundle bundle = new Bundle();
        toBundle(bundle);
        return bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        toBundle(bundle);
        dest.writeBundle(bundle);
    }
}
