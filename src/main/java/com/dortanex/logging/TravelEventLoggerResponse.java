/*
 * Wraps the single TLEvent that event retrieval returns, the first row its named query matched.
 */
package com.dortanex.logging;

import entity.TLEvent;

public class TravelEventLoggerResponse {

    private TLEvent assignedToday;

    public TravelEventLoggerResponse(TLEvent tlEvent){
        setAssignedToday(tlEvent);
    }

    public TLEvent getAssignedToday() {
        return assignedToday;
    }

    public void setAssignedToday(TLEvent assignedToday) {
        this.assignedToday = assignedToday;
    }
}
