/*
 * Identifies a region by a URI string and a display name, in that order; the URI is kept as plain
 * text and is never parsed or checked here.
 */
package com.dortanex.transit._2008a.location;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Region.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Region", propOrder = {"uri", "name"})
public class Region {

    protected String uri;
    protected String name;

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

}
