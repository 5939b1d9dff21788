/**
 * Puts every element of this package in one namespace, with locally declared elements
 * namespace-qualified too.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/vehicle/hire/depots", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.vehicle.hire.depots;
