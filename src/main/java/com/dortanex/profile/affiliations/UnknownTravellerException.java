/*
 * Checked exception thrown when the traveller's URI resolves to no stored person.
 */
package com.dortanex.profile.affiliations;

public class UnknownTravellerException extends Exception {
}
