/*
 * Checked exception whose constructors are package-private, so only code in this package can
 * create it.
 */
package session.service;

public class CompanyAlreadyExistsException extends Exception {

    CompanyAlreadyExistsException() {
    }

    CompanyAlreadyExistsException(String message) {
        super(message);
    }
}
