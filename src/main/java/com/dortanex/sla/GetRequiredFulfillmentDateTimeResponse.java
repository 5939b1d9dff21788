/*
 * Holds the computed fulfillment deadline for a trip.
 */
package com.dortanex.sla;

import java.util.Calendar;

public class GetRequiredFulfillmentDateTimeResponse {

    private Calendar requiredFulfillmentDateTime;

    public GetRequiredFulfillmentDateTimeResponse(Calendar requiredFulfillmentDateTime) {
        this.requiredFulfillmentDateTime = requiredFulfillmentDateTime;
    }

    /**
     * Leaves the deadline null; the SLA implementation returns this form when the trip's status or
     * company gives no deadline.
     */
    public GetRequiredFulfillmentDateTimeResponse() {
    }

    public Calendar getRequiredFulfillmentDateTime() {
        return requiredFulfillmentDateTime;
    }

    public void setRequiredFulfillmentDateTime(Calendar requiredFulfillmentDateTime) {
        this.requiredFulfillmentDateTime = requiredFulfillmentDateTime;
    }
}
