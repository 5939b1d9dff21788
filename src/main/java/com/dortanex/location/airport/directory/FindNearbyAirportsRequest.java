/*
 * JAXB root element findNearbyAirportsRequest, asking for airports near a Locator, with an
 * optional cap on how many come back.
 */
package com.dortanex.location.airport.directory;

import com.dortanex.transit._2008a.Locator;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"locator", "maxResultCount"})
@XmlRootElement(name = "findNearbyAirportsRequest")
public class FindNearbyAirportsRequest {

    @XmlElement(required = true)
    protected Locator locator;
    // An Integer that is not marked required, so the element may be absent and the field null; no
    // default count is set here.
    protected Integer maxResultCount;

    public Locator getLocator() {
        return locator;
    }

    public void setLocator(Locator value) {
        this.locator = value;
    }

    public Integer getMaxResultCount() {
        return maxResultCount;
    }

    public void setMaxResultCount(Integer value) {
        this.maxResultCount = value;
    }
}
