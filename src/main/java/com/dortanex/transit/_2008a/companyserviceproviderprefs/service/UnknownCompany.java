package com.dortanex.transit._2008a.companyserviceproviderprefs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type UnknownCompany.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnknownCompany", propOrder = {})
public class UnknownCompany {

}
