/**
 * TransIT 2013B schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2013B/rail", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2013b.rail;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
