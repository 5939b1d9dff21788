/*
 * A checked exception whose message is the corporate travel request URI that could not be
 * resolved.
 */
package com.dortanex.requisition;

public class UnknownTripRequirementsException extends Exception {

    public UnknownTripRequirementsException(String corporateTravelRequestUri) {
        super(corporateTravelRequestUri);
    }
}
