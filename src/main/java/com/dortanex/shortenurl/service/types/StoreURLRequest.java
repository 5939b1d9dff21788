/*
 * Submits a URL to be stored. The reply, StoreURLResponse, gives the id used to retrieve it later.
 */
package com.dortanex.shortenurl.service.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"url"})
@XmlRootElement(name = "storeURLRequest")
public class StoreURLRequest {

    // Bound by field access, so JAXB reads and writes this field without going through the getter
    // and setter.
    @XmlElement(required = true)
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }
}
