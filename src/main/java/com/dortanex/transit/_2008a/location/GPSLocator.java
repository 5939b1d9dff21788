/*
 * Places a location by latitude and longitude. Each is a boxed Double that may be null, so an
 * absent coordinate is omitted from the XML. No range check is made, and values are kept exactly
 * as set.
 */
package com.dortanex.transit._2008a.location;

import com.dortanex.transit._2008a.Locator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GPSLocator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GPSLocator", propOrder = {"latitude", "longitude"})
public class GPSLocator extends Locator {

    protected Double latitude;
    protected Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double value) {
        this.latitude = value;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double value) {
        this.longitude = value;
    }

}
