/**
 * TransIT 2011A schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2011A/policy", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2011a.policy;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
