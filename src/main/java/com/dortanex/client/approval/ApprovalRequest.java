/*
 * JAXB binding for one request needing approval: organisation, requester, an optional nominated
 * evaluator, the business content and extra supporting elements. Field access binds the fields
 * directly, and propOrder fixes the order of the child elements.
 */
package com.dortanex.client.approval;

import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluatorNomination;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalRequest", propOrder = {"organisation", "requestedBy", "nominatedEvaluator", "businessRequest", "supportingInfo"})
public class ApprovalRequest {

    @XmlElement(required = true)
    protected String organisation;
    protected PersonalInfo requestedBy;
    protected EvaluatorNomination nominatedEvaluator;
    // Declared as Object, so an instance of any class known to the JAXB context may be sent here.
    @XmlElement(required = true)
    protected Object businessRequest;
    // Lax wildcard: elements known to the context unmarshal as bound objects, all others as DOM
    // elements.
    @XmlAnyElement(lax = true)
    protected List<Object> supportingInfo;

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String value) {
        this.organisation = value;
    }

    public PersonalInfo getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(PersonalInfo value) {
        this.requestedBy = value;
    }

    public EvaluatorNomination getNominatedEvaluator() {
        return nominatedEvaluator;
    }

    public void setNominatedEvaluator(EvaluatorNomination value) {
        this.nominatedEvaluator = value;
    }

    public Object getBusinessRequest() {
        return businessRequest;
    }

    public void setBusinessRequest(Object value) {
        this.businessRequest = value;
    }

    // Created on first call and returned live, so callers add to it directly; it is never null and
    // has no setter.
    public List<Object> getSupportingInfo() {
        if (supportingInfo == null) {
            supportingInfo = new ArrayList<Object>();
        }
        return this.supportingInfo;
    }
}
