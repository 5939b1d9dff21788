/*
 * Short form of a service provider: URI and name, which are both required, plus an optional
 * location hint and the provider it belongs to. The fields are written in that order.
 */
package com.dortanex.serviceprovider.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProviderName", propOrder = {"uri", "name", "locationHint", "partOf"})
public class ServiceProviderName {

    // Required elements. Nulls are accepted by the setters and are caught only when validation
    // against the schema is enabled.
    @XmlElement(required = true)
    protected String uri;
    @XmlElement(required = true)
    protected String name;
    // Both optional. When null they are left out of the XML.
    protected String locationHint;
    protected String partOf;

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

    public String getLocationHint() {
        return locationHint;
    }

    public void setLocationHint(String value) {
        this.locationHint = value;
    }

    public String getPartOf() {
        return partOf;
    }

    public void setPartOf(String value) {
        this.partOf = value;
    }
}
