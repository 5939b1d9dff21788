/*
 * Abstract Service that moves participants between locations: it adds a start, an end and an
 * ordered list of intermediate stops; XmlSeeAlso registers vehicle-based transit as its subclass.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.vehicle.VehicleBasedTransit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A service that carries its participants from one location to another.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitService", propOrder = {"from", "to", "via"})
@XmlSeeAlso({VehicleBasedTransit.class})
public abstract class TransitService extends Service {

    protected Location from;
    protected Location to;
    // Created on first access and never null; the stops keep the order they have in the XML.
    protected List<Location> via;

    public Location getFrom() {
        return from;
    }

    public void setFrom(Location value) {
        this.from = value;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location value) {
        this.to = value;
    }

    public List<Location> getVia() {
        if (via == null) {
            via = new ArrayList<Location>();
        }
        return this.via;
    }

}
