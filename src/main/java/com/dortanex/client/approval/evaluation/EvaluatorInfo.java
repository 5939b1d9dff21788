/*
 * Wraps the PersonalInfo of an evaluator. EvaluationEvent uses it for whoever evaluated a request,
 * and IndividualNomination uses it for a nominated person.
 */
package com.dortanex.client.approval.evaluation;

import com.dortanex.client.approval.contact.PersonalInfo;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EvaluatorInfo", propOrder = {"personalInfo"})
public class EvaluatorInfo {

    // Only the schema marks this as required; the setter accepts null.
    @XmlElement(required = true)
    protected PersonalInfo personalInfo;

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo value) {
        this.personalInfo = value;
    }
}
