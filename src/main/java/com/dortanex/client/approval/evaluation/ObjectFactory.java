/*
 * JAXB registry for the evaluation package. It has one method for each concrete class, each
 * returning a new empty instance, and none for the two abstract bases.
 */
package com.dortanex.client.approval.evaluation;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public EvaluationProvided createEvaluationProvided() {
        return new EvaluationProvided();
    }

    public EvaluatorInfo createEvaluatorInfo() {
        return new EvaluatorInfo();
    }

    public IndividualNomination createIndividualNomination() {
        return new IndividualNomination();
    }

    public ListOfNominations createListOfNominations() {
        return new ListOfNominations();
    }

}
