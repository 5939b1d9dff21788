/*
 * Pairs an identifier with the name of the scheme that issued it, so the same code string under
 * two schemes can be told apart.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An identifier issued under an industry scheme, such as an IATA code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndustryIdentifier", propOrder = {"identificationScheme", "identifier"})
public class IndustryIdentifier {

    // Free text with no validation; nothing here restricts which scheme names are allowed or ties
    // the identifier's format to the scheme.
    protected String identificationScheme;
    protected String identifier;

    public String getIdentificationScheme() {
        return identificationScheme;
    }

    public void setIdentificationScheme(String value) {
        this.identificationScheme = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }

}
