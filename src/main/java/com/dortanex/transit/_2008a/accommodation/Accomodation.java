/*
 * Models a bookable accommodation service as a location, its facilities and its ratings, written
 * after the elements inherited from Service. The lists have no setters, so callers fill them
 * through the getters.
 */
package com.dortanex.transit._2008a.accommodation;

import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Rating;
import com.dortanex.transit._2008a.Service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Accomodation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Accomodation", propOrder = {"location", "facility", "rating"})
public class Accomodation extends Service {

    protected Location location;
    // Typed by the abstract AccomodationFacility, so entries are concrete subclasses such as Room.
    // JAXB writes these with an xsi:type, which it learns from that class's XmlSeeAlso.
    protected List<AccomodationFacility> facility;
    protected List<Rating> rating;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    // Creates the list on first call and returns it live, so callers add entries to it.
    public List<AccomodationFacility> getFacility() {
        if (facility == null) {
            facility = new ArrayList<AccomodationFacility>();
        }
        return this.facility;
    }

    public List<Rating> getRating() {
        if (rating == null) {
            rating = new ArrayList<Rating>();
        }
        return this.rating;
    }

}
