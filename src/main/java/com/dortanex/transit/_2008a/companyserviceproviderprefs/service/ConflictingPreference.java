package com.dortanex.transit._2008a.companyserviceproviderprefs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ConflictingPreference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConflictingPreference", propOrder = {})
public class ConflictingPreference {

}
