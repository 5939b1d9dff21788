/**
 * Binds this package's JAXB types to the filter namespace, with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/integration/itinerary/filter", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.integration.itinerary.filter;
