// Stand-in for the Car Support Library: a listener given to a CarEventSource.
package car.wrapper;

public interface CarEventListener {
}
