// Stand-in for the Car App library: the surface a screen draws on.
package com.google.android.libraries.car.app;

public class SurfaceContainer {
}
