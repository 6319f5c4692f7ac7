package app.car.core;

/** A {@link RuntimeException} carrying a message and an optional cause. */
public class CarRuntimeException extends RuntimeException {

    /**
     * Creates a {@link CarRuntimeException}.
     *
     * @param message the detail message, to be saved for later retrieval by the {@link #getMessage()}
     *      method.
     */
    public CarRuntimeException(String message) {
        // No cause is set, so initCause may still be called once later.
        super(message);
    }

    /**
     * Creates a {@link CarRuntimeException}.
     *
     * @param message the detail message, to be saved for later retrieval by the {@link #getMessage()}
     *      method.
     * @param t       the cause of the exception, to be saved for later retrieval by the {@link
     *                #getCause()} method.
     */
    public CarRuntimeException(String message, Throwable t) {
        // A null t is allowed, and getCause() then returns null.
        super(message, t);
    }
}
