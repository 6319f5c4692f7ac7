package app.search.sdk;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.car.input.InputManager;

/**
 * {@code ImeController} contains objects necessary for the {@link ImeCallbackStub}.
 */
public final class ImeController {

    /** {@code InputManager} of this {@code ImeController} */
    public final InputManager inputManager;

    /** {@code InputEditorHost} of this {@code ImeController} */
    public final InputEditorHost inputListener;

    /** Remote service that receives the IME callback */
    public final ImeControllerInterface inputService;

    public ImeController(ImeControllerInterface inputService,
                         InputManager inputManager,
                         InputEditorHost inputListener) {
        this.inputService = inputService;
        this.inputManager = inputManager;
        this.inputListener = inputListener;
        // Fields are assigned before the stub is registered because incoming calls read them
        // through the stub's owner. If registration fails, it is only logged and the object is
        // still built.
        try {
            inputService.registerImeCallback(new ImeCallbackStub(this));
        } catch (RemoteException e) {
            Log.e("CSL.ImeController", "Error setting ImeCallbacks", e);
        }
    }
}
