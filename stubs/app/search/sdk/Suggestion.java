// Stand-in for the Android Auto car UI SDK: one search suggestion, sent to the car as a Bundle.
package app.search.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

public class Suggestion extends AbstractBundleable {
    public static final Parcelable.Creator<Suggestion> CREATOR = new BundleableCreator<>(Suggestion.class);

    public CharSequence text;
    /** Type; 1 allows a title only. */
    public int a;
    public CharSequence d_4;
    public CharSequence e;
    public CharSequence f;
    /** Icon resource id. */
    public int g;
    public Bitmap h;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putCharSequence("title", text);
        bundle.putInt("type", a);
        bundle.putCharSequence("subtitle", d_4);
        bundle.putCharSequence("description", e);
        bundle.putCharSequence("extra", f);
        bundle.putInt("icon_res", g);
        bundle.putParcelable("icon_bitmap", h);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        text = bundle.getCharSequence("title");
        a = bundle.getInt("type");
        d_4 = bundle.getCharSequence("subtitle");
        e = bundle.getCharSequence("description");
        f = bundle.getCharSequence("extra");
        g = bundle.getInt("icon_res");
        h = bundle.getParcelable("icon_bitmap");
    }
}
