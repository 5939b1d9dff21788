/*
 * Abstract base for events about evaluating an approval request. It holds an optional evaluator,
 * the required time the event occurred, and the request reference as an attribute. @XmlSeeAlso
 * brings EvaluationProvided into any JAXB context that knows this class, so an element typed as
 * the base can be read as that subclass.
 */
package com.dortanex.client.approval.evaluation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EvaluationEvent", propOrder = {"evaluator", "occurredAt"})
@XmlSeeAlso({EvaluationProvided.class})
public abstract class EvaluationEvent {

    protected EvaluatorInfo evaluator;
    // Only the schema marks this as required; the setter accepts null. XMLGregorianCalendar keeps
    // whether a time zone was present.
    @XmlElement(required = true)
    protected XMLGregorianCalendar occurredAt;
    @XmlAttribute(name = "approvalRequest")
    protected String approvalRequest;

    public EvaluatorInfo getEvaluator() {
        return evaluator;
    }

    public void setEvaluator(EvaluatorInfo value) {
        this.evaluator = value;
    }

    public XMLGregorianCalendar getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(XMLGregorianCalendar value) {
        this.occurredAt = value;
    }

    public String getApprovalRequest() {
        return approvalRequest;
    }

    public void setApprovalRequest(String value) {
        this.approvalRequest = value;
    }
}
