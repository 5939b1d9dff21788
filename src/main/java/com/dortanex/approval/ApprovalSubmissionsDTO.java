/*
 * JAXB-bound value object for an approval request, marshalled as the approvalRequest root element
 * with child elements in the propOrder sequence. Property access means the annotated getters, not
 * the fields, define the XML, so the scattered field declarations do not affect the output. It
 * bundles the trip requirements, the quotes, the selected quote strings, the nominated approver,
 * notes in both directions, a creation date and quote constraint violations.
 */
package com.dortanex.approval;

import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.entities.Person;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(name = "ApprovalRequest", namespace = "http://travel-booking.example/approval/2011A", propOrder = {"approvalRequestId", "tripRequirements", "quotes", "selectedQuotes", "nominatedApprover", "notesToApprover", "requestCreationDate", "notesToRequestor", "quoteConstraintViolations"})
@XmlRootElement(name = "approvalRequest", namespace = "http://travel-booking.example/approval/2011A")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class ApprovalSubmissionsDTO {

    // No code here reassigns this field, so the getter does not return null. The HashSet drops
    // duplicate strings and has no fixed order.
    private Set<String> selectedQuotes = new HashSet<String>();

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public CorporateTravelRequest getTripRequirements() {
        return tripRequirements;
    }

    public void setTripRequirements(CorporateTravelRequest tripRequirements) {
        this.tripRequirements = tripRequirements;
    }

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public QuoteResponse getQuotes() {
        return quotes;
    }

    public void setQuotes(QuoteResponse quotes) {
        this.quotes = quotes;
    }

    // There is no setter, so on unmarshal JAXB adds entries to the set returned by this getter.
    // Each entry is written as its own selectedQuote element.
    @XmlElement(name = "selectedQuote", namespace = "http://travel-booking.example/approval/2011A")
    public Set<String> getSelectedQuotes() {
        return selectedQuotes;
    }

    private Person nominatedApprover;

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public Person getNominatedApprover() {
        return nominatedApprover;
    }

    public void setNominatedApprover(Person nominatedApprover) {
        this.nominatedApprover = nominatedApprover;
    }

    private String notesToApprover;

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public String getNotesToApprover() {
        return notesToApprover;
    }

    public void setNotesToApprover(String notesToApprover) {
        this.notesToApprover = notesToApprover;
    }

    private XMLGregorianCalendar requestCreationDate;

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public String getNotesToRequestor() {
        return notesToRequestor;
    }

    public void setNotesToRequestor(String notesToRequestor) {
        this.notesToRequestor = notesToRequestor;
    }

    // Written as a namespace-qualified attribute on the root element, not as a child element.
    @XmlAttribute(namespace = "http://travel-booking.example/approval/2011A")
    public XMLGregorianCalendar getRequestCreationDate() {
        return requestCreationDate;
    }

    public void setRequestCreationDate(XMLGregorianCalendar requestCreationDate) {
        this.requestCreationDate = requestCreationDate;
    }

    // Held as a Long, while ApprovalDetailsRequest carries its approval request id as a String.
    private Long approvalRequestId;

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public Long getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(Long approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    private String notesToRequestor;

    @XmlElement(namespace = "http://travel-booking.example/approval/2011A")
    public List<QuoteConstraintViolationDTO> getQuoteConstraintViolations() {
        return quoteConstraintViolations;
    }

    public void setQuoteConstraintViolations(List<QuoteConstraintViolationDTO> quoteConstraintViolations) {
        this.quoteConstraintViolations = quoteConstraintViolations;
    }

    // Starts as an empty list, so the getter returns an empty list until a setter call replaces
    // it. The setter stores whatever it is given, including null.
    private List<QuoteConstraintViolationDTO> quoteConstraintViolations = new ArrayList<QuoteConstraintViolationDTO>();

    private CorporateTravelRequest tripRequirements;

    private QuoteResponse quotes;
}
