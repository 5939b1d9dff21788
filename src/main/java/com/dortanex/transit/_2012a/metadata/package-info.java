/**
 * TransIT 2012A schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2012A/metadata", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2012a.metadata;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
