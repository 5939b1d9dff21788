/**
 * TransIT 2014A schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2014A/traveller/documentation", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2014a.traveller.documentation;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
