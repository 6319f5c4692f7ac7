// Stand-in for the Car Support Library: wraps the embedded car's navigation manager.
package car.api.wrapper.navigation;

public class CarNavigationWrapper {
    public final Object manager;

    public CarNavigationWrapper(Object manager) {
        this.manager = manager;
    }
}
