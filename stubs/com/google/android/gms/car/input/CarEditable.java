// Stand-in for the Play services car API: a view the car keyboard can type into.
package com.google.android.gms.car.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface CarEditable {
    InputConnection onCreateInputConnection(EditorInfo editorInfo);

    void setCarEditableListener(CarEditableListener listener);

    void setInputEnabled(boolean enabled);
}
