/*
 * Checked exception for car wrapper failures, which can carry the underlying exception as its
 * cause.
 */
package car.wrapper;

public class CarException extends Exception {
    public CarException() {
        super();
    }

    public CarException(Exception e) {
        super(e);
    }
}
