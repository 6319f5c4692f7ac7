// Stand-in for the Android Auto car UI SDK: one search suggestion, sent to the car as a Bundle.
package app.search.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

public class Suggestion extends AbstractBundleable {
    public static final Parcelable.Creator<Suggestion> CREATOR = new BundleableCreator<>(Suggestion.class);

    public CharSequence text;
    /** Type; 1 allows a title only. */
    public int type;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence extra;
    /** Icon resource id. */
    public int iconResId;
    public Bitmap iconBitmap;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putCharSequence("title", text);
        bundle.putInt("type", type);
        bundle.putCharSequence("subtitle", subtitle);
        bundle.putCharSequence("description", description);
        bundle.putCharSequence("extra", extra);
        bundle.putInt("icon_res", iconResId);
        bundle.putParcelable("icon_bitmap", iconBitmap);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        text = bundle.getCharSequence("title");
        type = bundle.getInt("type");
        subtitle = bundle.getCharSequence("subtitle");
        description = bundle.getCharSequence("description");
        extra = bundle.getCharSequence("extra");
        iconResId = bundle.getInt("icon_res");
        iconBitmap = bundle.getParcelable("icon_bitmap");
    }
}
