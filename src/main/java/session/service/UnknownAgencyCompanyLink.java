package session.service;

/**
 * Thrown when a travel agency is not assigned/linked to a specified company.
 */
public class UnknownAgencyCompanyLink extends Exception {
    /**
     * This form leaves getMessage null; use the message form to report which agency and company
     * were involved.
     */
    public UnknownAgencyCompanyLink() {
    }

    
    public UnknownAgencyCompanyLink(String message) {
        super(message);
    }
}
