/*
 * JAXB-bound contact entry whose two values are written as XML attributes rather than child
 * elements, because field access is used and each field carries @XmlAttribute.
 */
package com.dortanex.client.approval.contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactChannel")
public class ContactChannel {

    /**
     * Only the schema mapping marks this as required; the setter accepts null.
     */
    @XmlAttribute(name = "url", required = true)
    protected String url;
    /**
     * Optional; a null role leaves the attribute out.
     */
    @XmlAttribute(name = "role")
    protected ContactRole role;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public ContactRole getRole() {
        return role;
    }

    public void setRole(ContactRole value) {
        this.role = value;
    }
}
