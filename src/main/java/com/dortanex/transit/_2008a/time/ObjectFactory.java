/*
 * Gives JAXB a registry of factory methods, one for each concrete type in the time package. Each
 * method returns a new instance with every field null. TimePoint has no method here because it is
 * abstract and can only appear as one of its subclasses.
 */
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public BoundedTimeFrame createBoundedTimeFrame() {
        return new BoundedTimeFrame();
    }

    public CurrentTimeFallsWithinOperatingHours createCurrentTimeFallsWithinOperatingHours() {
        return new CurrentTimeFallsWithinOperatingHours();
    }

    public DatePoint createDatePoint() {
        return new DatePoint();
    }

    public DateTimePoint createDateTimePoint() {
        return new DateTimePoint();
    }

    public Duration createDuration() {
        return new Duration();
    }

}
