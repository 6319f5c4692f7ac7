/*
 * Implements the empty Marker interface and declares no members of its own.
 */
package app.car.core.model;

import app.car.core.Marker;

public final class ParkedMarkerImpl implements Marker {
}
