/*
 * Empty JAXB root element getAllAirportsRequest with no fields; it is the whole input of the
 * getAllAirports operation in AirportDirectory.
 */
package com.dortanex.location.airport.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "getAllAirportsRequest")
public class GetAllAirportsRequest {

}
