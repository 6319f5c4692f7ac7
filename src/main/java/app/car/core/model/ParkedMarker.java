/*
 * Interface with no methods or constants, usable only as a type.
 */
package app.car.core.model;

public interface ParkedMarker {
}
