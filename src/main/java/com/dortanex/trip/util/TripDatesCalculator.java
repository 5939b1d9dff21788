/*
 * Local EJB contract giving a trip's commence and complete times as XML calendars, derived from
 * its list of services.
 */
package com.dortanex.trip.util;

import com.dortanex.transit._2008a.Service;

import java.util.List;

import javax.ejb.Local;
import javax.xml.datatype.XMLGregorianCalendar;

@Local
public interface TripDatesCalculator {

    XMLGregorianCalendar calculateCommenceDate(List<Service> servicesList);

    XMLGregorianCalendar calculateCompleteDate(List<Service> servicesList);
}
