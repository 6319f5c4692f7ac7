package app.search.sdk;

import android.os.IInterface;

/**
 * Callback to notify car Ime.
 */
public interface ImeCallback extends IInterface {
}
