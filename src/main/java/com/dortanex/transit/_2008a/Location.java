/*
 * Describes a place by URI, name and description, plus three lists: locators, industry identifiers
 * and regions. The scalar fields are plain properties, while each list is created on first access
 * and never returned as null. XmlSeeAlso registers Airport as a subclass, so an airport can be
 * bound wherever a Location is expected; the class is concrete, so a plain Location binds too.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.location.Region;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Location.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Location", propOrder = {"uri", "name", "description", "locator", "industryIdentifier", "region"})
@XmlSeeAlso({Airport.class})
public class Location {

    protected String uri;
    protected String name;
    protected String description;
    // Holds abstract Locator values, so each element is one of the concrete subclasses JAXB knows,
    // such as a GPS locator or a named address.
    protected List<Locator> locator;
    protected List<IndustryIdentifier> industryIdentifier;
    protected List<Region> region;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public List<Locator> getLocator() {
        if (locator == null) {
            locator = new ArrayList<Locator>();
        }
        return this.locator;
    }

    public List<IndustryIdentifier> getIndustryIdentifier() {
        if (industryIdentifier == null) {
            industryIdentifier = new ArrayList<IndustryIdentifier>();
        }
        return this.industryIdentifier;
    }

    public List<Region> getRegion() {
        if (region == null) {
            region = new ArrayList<Region>();
        }
        return this.region;
    }

}
