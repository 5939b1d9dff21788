/*
 * Binds the root response element of traveller persistence as a repeated list of Long values.
 */
package com.dortanex.corporate.integration.traveller;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"travellers"})
@XmlRootElement(name = "persistTravellerResponse")
public class PersistTravellerResponse {

    protected List<Long> travellers;

    // Creates the list on first call, so it is never null; an absent element yields an empty list.
    public List<Long> getTravellers() {
        if (travellers == null) {
            travellers = new ArrayList<Long>();
        }
        return this.travellers;
    }
}
