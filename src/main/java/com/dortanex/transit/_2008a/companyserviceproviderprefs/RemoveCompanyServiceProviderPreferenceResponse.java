package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RemoveCompanyServiceProviderPreferenceResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveCompanyServiceProviderPreferenceResponse", propOrder = {})
public class RemoveCompanyServiceProviderPreferenceResponse {

}
