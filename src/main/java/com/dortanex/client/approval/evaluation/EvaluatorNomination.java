/*
 * Empty abstract root of the nomination types; @XmlSeeAlso registers IndividualNomination and
 * ListOfNominations so either can stand where a nomination is expected.
 */
package com.dortanex.client.approval.evaluation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EvaluatorNomination")
@XmlSeeAlso({IndividualNomination.class, ListOfNominations.class})
public abstract class EvaluatorNomination {

}
