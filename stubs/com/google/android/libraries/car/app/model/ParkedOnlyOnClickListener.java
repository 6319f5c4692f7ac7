// Stand-in for the Car App library: a click listener that works only when parked.
package com.google.android.libraries.car.app.model;

public interface ParkedOnlyOnClickListener {
    void onClick();
}
