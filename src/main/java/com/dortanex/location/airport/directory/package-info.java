/**
 * Puts every JAXB type in this package in the directory namespace, with qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/location/airport/directory", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.location.airport.directory;
