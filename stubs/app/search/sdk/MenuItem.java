// Stand-in for the Android Auto car UI SDK: one drawer menu item, sent to the car as a Bundle.
package app.search.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.RemoteViews;

public class MenuItem extends AbstractBundleable {
    public static final Parcelable.Creator<MenuItem> CREATOR = new BundleableCreator<>(MenuItem.class);

    /** Type: 0 item, 1 checkbox, 2 submenu, 3 remote views. */
    public int b;
    public CharSequence d_4;
    /** Checked (checkbox items). */
    public boolean n;
    public RemoteViews o;
    public Bitmap h;
    /** Icon resource id. */
    public int f;
    /** Icon uri. */
    public Uri i;
    /** Right icon resource id. */
    public int j;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("type", b);
        bundle.putCharSequence("title", d_4);
        bundle.putBoolean("checked", n);
        bundle.putParcelable("remote_views", o);
        bundle.putParcelable("icon_bitmap", h);
        bundle.putInt("icon_res", f);
        bundle.putParcelable("icon_uri", i);
        bundle.putInt("right_icon_res", j);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        b = bundle.getInt("type");
        d_4 = bundle.getCharSequence("title");
        n = bundle.getBoolean("checked");
        o = bundle.getParcelable("remote_views");
        h = bundle.getParcelable("icon_bitmap");
        f = bundle.getInt("icon_res");
        i = bundle.getParcelable("icon_uri");
        j = bundle.getInt("right_icon_res");
    }
}
