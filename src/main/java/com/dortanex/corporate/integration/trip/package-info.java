/**
 * Qualifies every element of this package with the trip namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/corporate/integration/trip", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.corporate.integration.trip;
