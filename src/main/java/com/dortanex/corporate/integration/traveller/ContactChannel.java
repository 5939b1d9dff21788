/*
 * Binds a single contact channel, written as one XML attribute.
 */
package com.dortanex.corporate.integration.traveller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactChannel")
public class ContactChannel {

    /**
     * Serialized as a required uri attribute on the element, not as a child element.
     */
    @XmlAttribute(name = "uri", required = true)
    protected String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }
}
