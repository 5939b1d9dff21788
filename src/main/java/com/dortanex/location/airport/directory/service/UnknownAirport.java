/*
 * Empty JAXB element unknownAirport, carried as the fault detail by the SOAP-layer UnknownAirport
 * exception.
 */
package com.dortanex.location.airport.directory.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "unknownAirport")
public class UnknownAirport {

}
