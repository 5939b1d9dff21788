/*
 * Tells whether the service bookings for an approval request have been executed, as a boxed
 * Boolean marked @NotNull for validation.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingExecutionStatusResponse {
    @NotNull
    private Boolean serviceBookingsExecuted;

    public Boolean getServiceBookingsExecuted() {
        return serviceBookingsExecuted;
    }

    public void setServiceBookingsExecuted(Boolean serviceBookingsExecuted) {
        this.serviceBookingsExecuted = serviceBookingsExecuted;
    }
}
