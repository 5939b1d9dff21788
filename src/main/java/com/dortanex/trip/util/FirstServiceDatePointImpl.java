/*
 * Derives a trip's commence and complete date-times from its list of services. Both methods first
 * look at the first service only: if its bounded time frame has a date-only point at the relevant
 * end and that date is today by the application clock, they return that date at 23:59:59.
 * Otherwise they ask the shared timeframe utility to estimate the span across all services and
 * return that span's commence or complete date-time. An empty list, or an estimate lacking the
 * needed end, raises InsufficientInformationException.
 */
package com.dortanex.trip.util;

import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtilityFactory;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.persistence.service.InsufficientInformationException;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.util.datetime.DateTimeFactory;

import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.xml.datatype.XMLGregorianCalendar;

@Stateless
public class FirstServiceDatePointImpl implements FirstServiceDatePoint {
	
	Logger logger = Logger.getLogger(FirstServiceDatePointImpl.class.getName());
	
	@Override
	public XMLGregorianCalendar setTripCommenceDateAccordingly(
			List<Service> servicesList) throws InsufficientInformationException {

		if (!servicesList.isEmpty()) {
			
			// The checks short-circuit in order, so each cast that follows is guarded. This branch
			// applies only to a DatePoint start, a whole-day service; a start given as an exact
			// date-time falls through to the estimate.
			if (servicesList.get(0) != null &&
					servicesList.get(0).getTimeFrame() != null &&
					servicesList.get(0).getTimeFrame() instanceof BoundedTimeFrame &&
					((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getCommence() instanceof DatePoint &&
					isToday((DatePoint) ((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getCommence())) {

				// Copies the service's date and pins it to the last second of that day, so a
				// service dated today gives today at 23:59:59.
				XMLGregorianCalendar endOfToday = DateTimeFactory.newXMLGregorianCalendar(
					((DatePoint) ((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getCommence()).getDate().toGregorianCalendar());

				endOfToday.setHour(23);
				endOfToday.setMinute(59);
				endOfToday.setSecond(59);

				logger.fine("Service uri " + servicesList.get(0).getUri() + " starts with all-day service for today, approval required by: " + endOfToday.toXMLFormat());

				return endOfToday;
			}

			// Fallback for any other first service: the estimate spans all services, and its
			// commence point is read as a DateTimePoint.
			BoundedTimeFrame tripDuration = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().estimateTimeSpan(servicesList);
			if (tripDuration == null || tripDuration.getCommence() == null)
				throw new InsufficientInformationException();
			else
				return ((DateTimePoint) tripDuration.getCommence()).getDateTime();
		} else
			throw new InsufficientInformationException();

	}

	@Override
	public XMLGregorianCalendar setTripCompleteDateAccordingly(
			List<Service> servicesList) throws InsufficientInformationException {
		
		if (!servicesList.isEmpty()) {
			// Same test as in the commence method, but applied to the first service's complete
			// point, so a whole-day service ending today yields today at 23:59:59.
			if (servicesList.get(0) != null &&
					servicesList.get(0).getTimeFrame() != null &&
					servicesList.get(0).getTimeFrame() instanceof BoundedTimeFrame &&
					((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getComplete() instanceof DatePoint &&
					isToday((DatePoint) ((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getComplete())) {

				XMLGregorianCalendar endOfToday = DateTimeFactory.newXMLGregorianCalendar(((DatePoint) ((BoundedTimeFrame) servicesList.get(0).getTimeFrame()).getComplete()).getDate().toGregorianCalendar());
				endOfToday.setHour(23);
				endOfToday.setMinute(59);
				endOfToday.setSecond(59);
				logger.fine("Service uri " + servicesList.get(0).getUri() + " starts with all-day service for today, approval required by: " + endOfToday.toXMLFormat());

				return endOfToday;
			}

			// Fallback estimate over all services; its complete point is read as a DateTimePoint.
			BoundedTimeFrame tripDuration = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().estimateTimeSpan(servicesList);
			if (tripDuration == null || tripDuration.getComplete() == null)
				throw new InsufficientInformationException();
			else
				return ((DateTimePoint) tripDuration.getComplete()).getDateTime();
		} else
			throw new InsufficientInformationException();
	}

	/**
	 * Compares only the year, month and day of the ClockFactory clock's now with the date, so any
	 * hour on the same calendar day counts as today; time-of-day and zone fields play no part.
	 */
	private boolean isToday(DatePoint datePoint) {
		XMLGregorianCalendar now = ClockFactory.getClock().getNow(XMLGregorianCalendar.class);
		return
			now.getYear() == datePoint.getDate().getYear() &&
			now.getMonth() == datePoint.getDate().getMonth() &&
			now.getDay() == datePoint.getDate().getDay();
	}

}
