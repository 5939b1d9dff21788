/*
 * Empty response type with no fields; an instance carries no data beyond its type.
 */
package com.dortanex.automaticBooking;

public class CancelServiceBookingsResponse {

    public CancelServiceBookingsResponse() {
    }
}
