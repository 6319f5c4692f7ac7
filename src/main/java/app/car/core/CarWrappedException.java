package app.car.core;

/** A {@link RuntimeException} wrapping another {@link Throwable}. */
public class CarWrappedException extends RuntimeException {

    /**
     * Creates a {@link CarWrappedException} with a wrapped {@link Throwable}.
     *
     * @param cause the cause of this exception, which will be wrapped in this {@link Throwable}.
     */
    public CarWrappedException(Throwable cause) {
        // getMessage() becomes cause.toString(), or null when cause is null.
        super(cause);
    }
}
