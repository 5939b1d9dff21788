package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Satisfied when at least one nested assertion is satisfied.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnyOfAssertion", propOrder = {})
public class AnyOfAssertion extends CompositeAssertion {


}
