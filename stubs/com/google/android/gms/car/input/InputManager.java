// Stand-in for the Play services car API: the car keyboard.
package com.google.android.gms.car.input;

public interface InputManager {
    boolean isInputActive();

    void startInput(CarEditable editable);

    void stopInput();
}
