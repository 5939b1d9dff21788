/**
 * Places the package's elements in the border classification service namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/border/classification/service", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.border.classification.service;
