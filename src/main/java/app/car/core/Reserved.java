/*
 * Final class with no fields or methods; its instances carry no state.
 */
package app.car.core;

public final class Reserved {
}
