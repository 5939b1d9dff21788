/*
 * Carries one flight booking request between XML and Java. JAXB reads and writes the fields
 * directly and emits them in the propOrder sequence, after the maximumCost and note elements
 * inherited from Service. The four fields marked required are checked only by schema validation.
 * The setters accept null. preferredAirline has no setter, so callers fill the list returned by
 * its getter.
 */
package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlightRequest", propOrder = {
    "departureDateTime",
    "departureLocation",
    "destinationLocation",
    "seatClass",
    "preferredAirline",
    "carrierType"
})
public class FlightRequest
    extends Service
{

    @XmlElement(required = true)
    protected DateTimeWindow departureDateTime;
    // Departure and destination share the Location type and are told apart in XML only by their
    // element names.
    @XmlElement(required = true)
    protected Location departureLocation;
    @XmlElement(required = true)
    protected Location destinationLocation;
    @XmlElement(required = true)
    protected IndustryFlightSeatClass seatClass;
    // The schema types each entry as anyURI, but it is held as a plain String and is not parsed or
    // checked here.
    @XmlSchemaType(name = "anyURI")
    protected List<String> preferredAirline;
    // Optional: while null, no carrierType element is written.
    protected FlightCarrierType carrierType;

    public DateTimeWindow getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(DateTimeWindow value) {
        this.departureDateTime = value;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public void setDepartureLocation(Location value) {
        this.departureLocation = value;
    }

    public Location getDestinationLocation() {
        return destinationLocation;
    }

    public void setDestinationLocation(Location value) {
        this.destinationLocation = value;
    }

    public IndustryFlightSeatClass getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(IndustryFlightSeatClass value) {
        this.seatClass = value;
    }

    // Creates the list on first call, so it never returns null. Changes to the returned list
    // change this request directly, and an empty list marshals as no preferredAirline elements.
    public List<String> getPreferredAirline() {
        if (preferredAirline == null) {
            preferredAirline = new ArrayList<String>();
        }
        return this.preferredAirline;
    }

    public FlightCarrierType getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(FlightCarrierType value) {
        this.carrierType = value;
    }

}
