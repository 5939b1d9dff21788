/*
 * Local EJB contract that derives a trip's start and end date-time from its services, throwing
 * InsufficientInformationException when these can't be determined.
 */
package com.dortanex.trip.util;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.persistence.service.InsufficientInformationException;

import java.util.List;

import javax.ejb.Local;
import javax.xml.datatype.XMLGregorianCalendar;

@Local
public interface FirstServiceDatePoint {

	public XMLGregorianCalendar setTripCommenceDateAccordingly(
			List<Service> servicesList) throws InsufficientInformationException;

	public XMLGregorianCalendar setTripCompleteDateAccordingly(
			List<Service> servicesList) throws InsufficientInformationException;


}
