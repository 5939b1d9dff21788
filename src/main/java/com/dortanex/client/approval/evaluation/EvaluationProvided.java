/*
 * Evaluation event that carries a result: the outcome is required and the message to the requestor
 * is optional. Both are marshalled after the inherited evaluator and occurredAt elements.
 */
package com.dortanex.client.approval.evaluation;

import com.dortanex.client.approval.Evaluation;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EvaluationProvided", propOrder = {"outcome", "messageToRequestor"})
public class EvaluationProvided extends EvaluationEvent {

    @XmlElement(required = true)
    protected Evaluation outcome;
    // Optional free text; null leaves the element out.
    protected String messageToRequestor;

    public Evaluation getOutcome() {
        return outcome;
    }

    public void setOutcome(Evaluation value) {
        this.outcome = value;
    }

    public String getMessageToRequestor() {
        return messageToRequestor;
    }

    public void setMessageToRequestor(String value) {
        this.messageToRequestor = value;
    }
}
