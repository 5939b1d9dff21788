package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type QuoteHasExpired.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteHasExpired", propOrder = {})
public class QuoteHasExpired {

}
