// Stand-in for the Car Support Library: wraps the embedded car's package manager.
package car.api.wrapper.pkg.manager;

public class CarPackageWrapper {
    public final Object manager;

    public CarPackageWrapper(Object manager) {
        this.manager = manager;
    }
}
