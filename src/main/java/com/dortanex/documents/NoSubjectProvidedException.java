package com.dortanex.documents;

/**
 * <p>Thrown when no subject is provided.</p>
 */
public class NoSubjectProvidedException extends Exception {

    /**
     * Carries no data, and the fixed message is the only detail.
     */
    public NoSubjectProvidedException() {
        super("No subject provided");
    }

}
