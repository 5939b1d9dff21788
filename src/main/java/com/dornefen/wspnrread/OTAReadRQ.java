/*
 * JAXB-bound read request carrying the point of sale and the identifier of the booking to read.
 * Field access means JAXB reads and writes the annotated fields directly, not the accessors.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OTAReadRQ", propOrder = {"pos", "uniqueID"})
public class OTAReadRQ {

    // propOrder writes POS before UniqueID in the XML.
    @XmlElement(name = "POS")
    protected POS pos;
    @XmlElement(name = "UniqueID")
    protected UniqueIDRQ uniqueID;

    public POS getPOS() {
        return pos;
    }

    public void setPOS(POS value) {
        this.pos = value;
    }

    public UniqueIDRQ getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(UniqueIDRQ value) {
        this.uniqueID = value;
    }
}
