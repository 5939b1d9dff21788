package session.facade;

/**
 * The Class UnknownTraveller.
 */
public class UnknownTraveller extends Exception {

    /**
     * Instantiates a new unknown traveller.
     */
    public UnknownTraveller() {}
    
}
