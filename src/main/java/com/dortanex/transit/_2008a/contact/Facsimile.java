package com.dortanex.transit._2008a.contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Facsimile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Facsimile", propOrder = {})
public class Facsimile extends TelephoneLineBased {


}
