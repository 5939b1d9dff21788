/*
 * Checked exception for a province that was not found, with optional message.
 */
package com.dortanex.administration.province;

public class ProvinceNotFoundException extends Exception {
    public ProvinceNotFoundException() {
        super();
    }
    
    public ProvinceNotFoundException(String message) {
        super(message);
    }
}
