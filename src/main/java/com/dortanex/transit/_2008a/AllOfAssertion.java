package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Satisfied when every nested assertion is satisfied.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllOfAssertion", propOrder = {})
public class AllOfAssertion extends CompositeAssertion {


}
