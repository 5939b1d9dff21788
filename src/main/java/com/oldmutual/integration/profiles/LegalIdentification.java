package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegalIdentification", propOrder = {"type", "identifier", "country"})
public class LegalIdentification {

    @XmlElement(required = true)
    protected IdentificationType type;
    @XmlElement(required = true)
    protected String identifier;
    protected String country;

    public IdentificationType getType() {
        return type;
    }

    public void setType(IdentificationType value) {
        this.type = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }
}
