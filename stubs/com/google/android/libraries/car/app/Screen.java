// Stand-in for the Car App library: a screen.
package com.google.android.libraries.car.app;

public class Screen {
}
