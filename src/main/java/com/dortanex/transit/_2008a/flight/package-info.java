/**
 * TransIT 2008A schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2008A/flight", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2008a.flight;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
