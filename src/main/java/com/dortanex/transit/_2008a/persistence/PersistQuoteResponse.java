package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistQuoteResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistQuoteResponse", propOrder = {})
public class PersistQuoteResponse {

}
