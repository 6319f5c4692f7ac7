package app.car.core;

import java.io.InputStream;

/** Listener for callbacks on streamed data. */
public interface StreamListener {

    /**
     * The interface itself fixes no order between onData and onClose.
     */
    void onData(InputStream inputStream);

    void onClose();
}
