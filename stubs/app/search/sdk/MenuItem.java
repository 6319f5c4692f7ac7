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
    public int type;
    public CharSequence title;
    /** Checked (checkbox items). */
    public boolean checked;
    public RemoteViews remoteViews;
    public Bitmap iconBitmap;
    /** Icon resource id. */
    public int iconResId;
    /** Icon uri. */
    public Uri iconUri;
    /** Right icon resource id. */
    public int rightIconResId;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("type", type);
        bundle.putCharSequence("title", title);
        bundle.putBoolean("checked", checked);
        bundle.putParcelable("remote_views", remoteViews);
        bundle.putParcelable("icon_bitmap", iconBitmap);
        bundle.putInt("icon_res", iconResId);
        bundle.putParcelable("icon_uri", iconUri);
        bundle.putInt("right_icon_res", rightIconResId);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        type = bundle.getInt("type");
        title = bundle.getCharSequence("title");
        checked = bundle.getBoolean("checked");
        remoteViews = bundle.getParcelable("remote_views");
        iconBitmap = bundle.getParcelable("icon_bitmap");
        iconResId = bundle.getInt("icon_res");
        iconUri = bundle.getParcelable("icon_uri");
        rightIconResId = bundle.getInt("right_icon_res");
    }
}
