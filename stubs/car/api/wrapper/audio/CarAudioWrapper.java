// Stand-in for the Car Support Library: wraps the embedded car's audio manager.
package car.api.wrapper.audio;

public class CarAudioWrapper {
    public final Object manager;

    public CarAudioWrapper(Object manager) {
        this.manager = manager;
    }
}
