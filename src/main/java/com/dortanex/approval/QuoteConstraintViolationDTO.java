/*
 * JAXB type pairing one quote URI with the constraints that quote violates. Fields are bound
 * directly, so the URI becomes an XML attribute and each list entry becomes a repeated
 * "constraint" element in the violation namespace.
 */
package com.dortanex.approval;

import com.dortanex.transit._2008a.Constraint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Provides details of constraints violated relating to a quote.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteConstraintViolationDTO", namespace = "http://dortanex.com/violation/2011A", propOrder = {
        "quoteURI", "constraintList"})
public class QuoteConstraintViolationDTO {
    @XmlAttribute(namespace = "http://dortanex.com/violation/2011A")
    private String quoteURI;

    @XmlElement(name = "constraint", namespace = "http://dortanex.com/violation/2011A")
    private List<Constraint> constraintList = new ArrayList<Constraint>();

    public String getQuoteURI() {
        return quoteURI;
    }

    public void setQuoteURI(String quoteURI) {
        this.quoteURI = quoteURI;
    }

    public List<Constraint> getConstraintList() {
        return constraintList;
    }

    public void setConstraintList(List<Constraint> constraintList) {
        this.constraintList = constraintList;
    }
}
