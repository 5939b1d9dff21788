/*
 * Point-of-sale block of the read request: zero or more sources that identify the requester,
 * followed by optional extensions that carry provider credentials.
 */
package com.dornefen.wspnrread;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POS", propOrder = {"source", "tpaExtensions"})
public class POS {

    @XmlElement(name = "Source")
    protected List<Source> source;
    @XmlElement(name = "TPA_Extensions")
    protected TPAExtensions tpaExtensions;

    // Creates the list on first access and returns the live list. There is no setter, so callers
    // add sources through this list.
    public List<Source> getSource() {
        if (source == null) {
            source = new ArrayList<Source>();
        }
        return this.source;
    }

    public TPAExtensions getTPAExtensions() {
        return tpaExtensions;
    }

    public void setTPAExtensions(TPAExtensions value) {
        this.tpaExtensions = value;
    }
}
