/**
 * Binds this package's JAXB types to the supplierManager service namespace, with qualified local
 * elements.
 */
@XmlSchema(namespace = "http://dortanex.com/transIT/2008A/supplierManager/service", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dortanex.transit._2008a.suppliermanager.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
