/**
 * TransIT 2015A schema types of the namespace below; local elements are qualified.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2015A/quote/selection", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2015a.quote.selection;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
