/*
 * Empty result of cancelAutomaticallyBookedServices; it has no fields.
 */
package com.dortanex.automaticBooking;

public class CancelAutomaticallyBookedServicesResponse {

    public CancelAutomaticallyBookedServicesResponse() {
    }
}
