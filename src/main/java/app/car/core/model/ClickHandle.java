/*
 * Empty interface; ParkedClickAction stores one and casts it for clicks.
 */
package app.car.core.model;

public interface ClickHandle {
}
