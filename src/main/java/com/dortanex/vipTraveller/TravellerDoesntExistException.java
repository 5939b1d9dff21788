/*
 * Checked exception with a fixed message, thrown when no Person matches a traveller URI.
 */
package com.dortanex.vipTraveller;

public class TravellerDoesntExistException extends Exception {
    public TravellerDoesntExistException() {
        super("The traveller can't be marked or de-marked as a VIP, because he/she doesn't exist");
    }
}
