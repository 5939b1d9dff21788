/*
 * Root response wrapper for wmPNRRead. The runtime unmarshals the SOAP body into this element and
 * returns the inner OTA_TravelItineraryRS as the port method's result, as the port's
 * ResponseWrapper annotation directs.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"otaTravelItineraryRS"})
@XmlRootElement(name = "wmPNRReadResponse")
public class WmPNRReadResponse {

    @XmlElement(name = "OTA_TravelItineraryRS")
    protected OTATravelItineraryRS otaTravelItineraryRS;

    public OTATravelItineraryRS getOTATravelItineraryRS() {
        return otaTravelItineraryRS;
    }

    public void setOTATravelItineraryRS(OTATravelItineraryRS value) {
        this.otaTravelItineraryRS = value;
    }
}
