/**
 * TransIT 2008A types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/servicesoap", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
