/*
 * Checked exception raised when a TimePoint subtype cannot be converted. It keeps the offending
 * point and names its class in the message, so the constructor needs a non-null point.
 */
package com.dortanex.payment.cards.impl;

import com.dortanex.transit._2008a.time.TimePoint;

public class UnsupportedTimepointException
        extends Exception {

    public UnsupportedTimepointException(TimePoint timePoint) {
        super("The object: TimePoint subclass: " + timePoint.getClass().getName() + " is not currently supported by this operation.");
        setTimePoint(timePoint);
    }

    public TimePoint getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(TimePoint timePoint) {
        this.timePoint = timePoint;
    }

    private TimePoint timePoint;
}
