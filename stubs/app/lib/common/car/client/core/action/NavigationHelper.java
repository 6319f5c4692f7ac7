// Stand-in for the car client library: navigation dispatch. Nothing calls it, so it does nothing.
package app.lib.common.car.client.core.action;

public final class NavigationHelper {
    public static void dispatch() {
    }
}
