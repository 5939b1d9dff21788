package session.service;

/**
 * Checked; QuoteManager reports missing quotes with a different QuoteNotFound type.
 */
public class QuoteNotFoundException extends Exception {

    /**
     * Constructor for the exception
     *
     * @param arg
     *
     */
    public QuoteNotFoundException(String arg) {
        super(arg);
    }//end QuoteNotFoundException
}//end QuoteNotFoundException
