// Stand-in for the Play services car API: the context that car UI (toasts) is built in.
package com.google.android.gms.car;

import android.content.Context;

public final class CarUiContext {
    /** On the phone the car context is the given context itself. */
    public static Context getCarUiContext(Context context) {
        return context;
    }
}
