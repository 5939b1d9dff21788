/*
 * Empty result of removeCompanyAutomaticBookingPreference; it has no fields.
 */
package com.dortanex.automaticBooking;

public class RemoveCompanyAutomaticBookingPreferenceResponse {

    public RemoveCompanyAutomaticBookingPreferenceResponse() {
    }
}
