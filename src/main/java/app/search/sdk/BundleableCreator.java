/*
 * Parcelable creator that rebuilds AbstractBundleable subclasses. createFromParcel makes the
 * stored class through its no-argument constructor and fills it from a Bundle read with that
 * class's loader; newArray makes an array typed to that class.
 */
package app.search.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Array;

public final class BundleableCreator<T extends AbstractBundleable> implements Parcelable.Creator {
    public Class<T> bundleableClass;

    @Override
    public final Object createFromParcel(Parcel source) {
        Object instance = null;
        try {
            instance = bundleableClass.newInstance();
            ((AbstractBundleable) instance).fromBundle(source.readBundle(bundleableClass.getClassLoader()));
        } catch (Exception e) {
            // Any failure is logged. It returns null if construction failed, or the created but
            // unfilled instance if fromBundle threw.
            Log.e("CSL.AbstractBundleable", "Failed to instantiate " + bundleableClass.getSimpleName(), e);
        }
        return instance;
    }

    public BundleableCreator(Class<T> clazz) {
        super();
        bundleableClass = clazz;
    }

    @Override
    public final Object[] newArray(int n) {
        return (AbstractBundleable[]) Array.newInstance(bundleableClass, n);
    }
}
