/*
 * Nomination of a single evaluator, marshalled as one required evaluatorInfo element that holds
 * the person's details.
 */
package com.dortanex.client.approval.evaluation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualNomination", propOrder = {"evaluatorInfo"})
public class IndividualNomination extends EvaluatorNomination {

    // Required only in the schema; nothing here rejects a null value.
    @XmlElement(required = true)
    protected EvaluatorInfo evaluatorInfo;

    public EvaluatorInfo getEvaluatorInfo() {
        return evaluatorInfo;
    }

    public void setEvaluatorInfo(EvaluatorInfo value) {
        this.evaluatorInfo = value;
    }
}
