package session.service;

/**
 * Checked exception that carries only a message; it has no no-argument constructor.
 */
public class CompanyInactiveException extends Exception {

    public CompanyInactiveException(String s) {
        super(s);
    }
}
