/*
 * Binder interface that declares no methods beyond those of IInterface.
 */
package app.search.sdk;

import android.os.IInterface;

public interface ControllerListener extends IInterface {
}
