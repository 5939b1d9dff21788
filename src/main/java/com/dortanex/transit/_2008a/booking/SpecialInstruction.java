/*
 * Free-text instruction bound by JAXB to the service URIs it applies to; the XML carries the text
 * first, then each applicableTo URI.
 */
package com.dortanex.transit._2008a.booking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A request passed on to the supplier for some of the booked services.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpecialInstruction", propOrder = {"text", "applicableTo"})
public class SpecialInstruction {

    protected String text;
    @XmlSchemaType(name = "anyURI")
    protected List<String> applicableTo;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public List<String> getApplicableTo() {
        // Created on first access and returned live for callers to fill. With no entries, the XML
        // carries only the text.
        if (applicableTo == null) {
            applicableTo = new ArrayList<String>();
        }
        return this.applicableTo;
    }
}
