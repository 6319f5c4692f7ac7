/*
 * Declares no methods or constants; ParkedMarkerImpl is one implementer.
 */
package app.car.core;

public interface Marker {
}
