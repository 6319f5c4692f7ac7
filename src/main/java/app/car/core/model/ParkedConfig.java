/*
 * Final class with no fields or methods, so it holds no state.
 */
package app.car.core.model;

public final class ParkedConfig {
}
