/*
 * Names the booking to read through a single ID attribute on the UniqueID element. When the ID is
 * null, the element is written with no attributes.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UniqueIDRQ")
public class UniqueIDRQ {

    @XmlAttribute(name = "ID")
    protected String id;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }
}
