/*
 * Checked exception that carries only a message, for an accommodation provider that cannot be
 * found.
 */
package com.dortanex.accommodationprovider;

public class AccommodationProviderNotFoundException extends Exception {

    public AccommodationProviderNotFoundException(String message) {
        super(message);
    }
}
