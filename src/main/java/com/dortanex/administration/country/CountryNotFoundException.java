/*
 * Checked exception for a country that was not found, with optional message.
 */
package com.dortanex.administration.country;

public class CountryNotFoundException extends Exception {
    
    public CountryNotFoundException() {
        super();
    }
    
    public CountryNotFoundException(String message) {
        super(message);
    }


}
