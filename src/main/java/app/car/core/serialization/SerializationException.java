package app.car.core.serialization;

/** A checked exception for serialization errors. */
public class SerializationException extends Exception {

    /**
     * Creates the exception.
     *
     * @param message the exception message.
     * @param cause   the underlying cause of the exception.
     */
    public SerializationException(String message, Throwable cause) {
        // This exception is checked, unlike this library's runtime exceptions, so callers must
        // catch or declare it.
        super(message, cause);
    }

    /**
     * Creates the exception.
     *
     * @param message the exception message.
     */
    public SerializationException(String message) {
        // The cause is left unset, so initCause may still add one later.
        super(message);
    }
}
