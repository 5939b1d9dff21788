package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A relationship of a person with an organisation, such as employment or a loyalty programme.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Affiliation", propOrder = {})
@XmlSeeAlso({Employment.class, LoyaltyProgram.class})
public abstract class Affiliation {


}
