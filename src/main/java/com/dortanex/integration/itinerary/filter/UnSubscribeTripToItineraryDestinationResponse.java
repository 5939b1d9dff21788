/*
 * Empty JAXB response type with no fields; the unsubscribe call returns it without any data.
 */
package com.dortanex.integration.itinerary.filter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnSubscribeTripToItineraryDestinationResponse")
public class UnSubscribeTripToItineraryDestinationResponse {
}
