// Stand-in for the Play services car API: told when a car editable's selection changes.
package com.google.android.gms.car.input;

public interface CarEditableListener {
}
