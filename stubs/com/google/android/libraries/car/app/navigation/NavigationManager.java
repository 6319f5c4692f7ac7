// Stand-in for the Car App library: the navigation manager.
package com.google.android.libraries.car.app.navigation;

public class NavigationManager {
}
