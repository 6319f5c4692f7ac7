// Stand-in for the Android Auto car UI SDK: the app's search callback binder.
package app.search.sdk;

import android.os.IInterface;

public interface SearchCallback extends IInterface {
}
