/*
 * Asks the short-URL service to turn an id back into its URL. JAXB binds the single id field
 * directly as the one child element.
 */
package com.dortanex.shortenurl.service.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id"})
@XmlRootElement(name = "retrieveURLRequest")
public class RetrieveURLRequest {

    // required marks the element as mandatory in a generated schema. JAXB does not reject a
    // missing element unless schema validation is on.
    @XmlElement(required = true)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
