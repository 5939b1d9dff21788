/*
 * Checked exception with no fields of its own; both constructors only pass through to Exception,
 * the second with a message.
 */
package com.dortanex.carbonEmissions;

public class UnknownFlightFareException extends Exception {

    // Constructors 
    // ================================================================================================
    public UnknownFlightFareException(){
        super();
    }

    public UnknownFlightFareException(String s){
        super(s);
    }
    
}
