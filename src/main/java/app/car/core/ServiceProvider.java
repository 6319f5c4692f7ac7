/*
 * Generic interface with two type parameters but no declared methods.
 */
package app.car.core;

public interface ServiceProvider<ServiceT, ReturnT> {
}
