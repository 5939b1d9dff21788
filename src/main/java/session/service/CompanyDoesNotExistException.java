package session.service;

/**
 * Checked exception for a company that cannot be identified, as findVehicleHireDepots raises for a
 * null company id.
 */
public class CompanyDoesNotExistException extends Exception {

    public CompanyDoesNotExistException() {
        super();
    }

    public CompanyDoesNotExistException(String message) {
        super(message);
    }
}
