/**
 * Qualifies the fault elements of this package with the service namespace, apart from the request
 * and response types.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://dortanex.com/vehicle/hire/depots/service", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.dortanex.vehicle.hire.depots.service;
