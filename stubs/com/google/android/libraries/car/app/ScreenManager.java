// Stand-in for the Car App library: the stack of screens.
package com.google.android.libraries.car.app;

import java.util.ArrayDeque;

public class ScreenManager {
    final ArrayDeque<Screen> screens = new ArrayDeque<>();

    // Pops the top screen.
    public void pop() {
        // Removes the root screen too, which the Car App library keeps.
        screens.pollFirst();
    }
}
