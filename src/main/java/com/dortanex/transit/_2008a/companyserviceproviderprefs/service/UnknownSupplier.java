package com.dortanex.transit._2008a.companyserviceproviderprefs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type UnknownSupplier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnknownSupplier", propOrder = {})
public class UnknownSupplier {

}
