/*
 * Holds one shared DefaultServiceProvider, exposed through the DEFAULT constant.
 */
package app.car.core;

/** Shared {@link ServiceProvider} instance. */
public final class DefaultServiceProvider implements ServiceProvider {

    public static final ServiceProvider DEFAULT = new DefaultServiceProvider();
}
