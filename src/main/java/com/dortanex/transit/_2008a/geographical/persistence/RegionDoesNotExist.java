package com.dortanex.transit._2008a.geographical.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RegionDoesNotExist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegionDoesNotExist", propOrder = {})
public class RegionDoesNotExist {

}
