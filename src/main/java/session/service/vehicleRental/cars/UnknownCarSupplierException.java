package session.service.vehicleRental.cars;

/**
 * Checked exception with no message; only its type tells callers what failed.
 */
public class UnknownCarSupplierException extends Exception {

    /**
     * Creates a new instance of <code>UnknownCarSupplierException</code>
     * without detail message.
     */
    public UnknownCarSupplierException() {
    }
}
