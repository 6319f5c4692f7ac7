package app.search.sdk;

import android.os.IInterface;

/**
 * Callback to notify drawer actions.
 */
public interface DrawerCallback extends IInterface {
}
