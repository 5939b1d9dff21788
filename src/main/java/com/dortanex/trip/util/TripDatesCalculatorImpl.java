/*
 * Derives a trip's commence and complete timestamps from an ordered service list. Each public
 * method first checks only the first service: if the relevant end of its bounded time frame is a
 * date-only point on the clock's current day, the result is that day at 23:59:59. Otherwise the
 * whole list goes to the shared timeframe utility's span estimate, and the matching end of that
 * span is returned. An empty list, or a missing span or end, raises a RuntimeException.
 */
package com.dortanex.trip.util;

import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtilityFactory;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.util.datetime.DateTimeFactory;

import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.xml.datatype.XMLGregorianCalendar;

@Stateless
public class TripDatesCalculatorImpl implements TripDatesCalculator {

Logger logger = Logger.getLogger(TripDatesCalculatorImpl.class.getName());

	@Override
	public XMLGregorianCalendar calculateCommenceDate(List<Service> servicesList) {
		if(!servicesList.isEmpty()){
			// Each test guards the cast after it: a null service, a null or unbounded time frame,
			// or a commence point that is not date-only all skip to the span estimate.
			if(servicesList.get(0) != null  && servicesList.get(0).getTimeFrame() != null && servicesList.get(0).getTimeFrame() instanceof BoundedTimeFrame && ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getCommence() instanceof DatePoint && isToday((DatePoint) ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getCommence())){
				XMLGregorianCalendar endOfToday = DateTimeFactory.newXMLGregorianCalendar(((DatePoint) ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getCommence()).getDate().toGregorianCalendar());
				
				// A date point has no time of day, so the cutoff is pushed to the last second of
				// that day; a date point for today becomes today at 23:59:59.
				endOfToday.setHour(23);
				endOfToday.setMinute(59);
				endOfToday.setSecond(59);
				logger.fine("Service uri " + servicesList.get(0).getUri() + " starts with all-day service for today, approval required by: " + endOfToday.toXMLFormat());
				return endOfToday;
			}
			// Reached when the first service's commence is missing, not date-only or not today;
			// the estimated span's commence is then read as a date-time point.
			BoundedTimeFrame tripDuration = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().estimateTimeSpan(servicesList);
			if(tripDuration != null && tripDuration.getCommence() != null)
				return ((DateTimePoint)tripDuration.getCommence()).getDateTime();
			else
				throw new RuntimeException("Failed to determine time span of trip for service");
		}
		else{
			throw new RuntimeException("Unable to calculate conclusion time.");
		}
	}

	@Override
	public XMLGregorianCalendar calculateCompleteDate(List<Service> servicesList) {
		if(!servicesList.isEmpty()){
			// Same shape as the commence path but reads the complete point of the first service's
			// time frame.
			if(servicesList.get(0) != null  && servicesList.get(0).getTimeFrame() != null && servicesList.get(0).getTimeFrame() instanceof BoundedTimeFrame && ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getComplete() instanceof DatePoint && isToday((DatePoint) ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getComplete())){
				XMLGregorianCalendar endOfToday = DateTimeFactory.newXMLGregorianCalendar(((DatePoint) ((BoundedTimeFrame)servicesList.get(0).getTimeFrame()).getComplete()).getDate().toGregorianCalendar());
				endOfToday.setHour(23);
				endOfToday.setMinute(59);
				endOfToday.setSecond(59);
				logger.fine("Service uri " + servicesList.get(0).getUri() + " starts with all-day service for today, approval required by: " + endOfToday.toXMLFormat());
				return endOfToday;
			}
			BoundedTimeFrame tripDuration = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().estimateTimeSpan(servicesList);
			if(tripDuration != null && tripDuration.getComplete() != null)
				return ((DateTimePoint)tripDuration.getComplete()).getDateTime();
			else
				throw new RuntimeException("Failed to determine time span of trip for service: "+ servicesList.get(0).getUri());
			}
		else
				throw new RuntimeException("Unable to calculate conclusion time from an empty service list.");
	}
	
	/**
	 * Compares only the year, month and day fields of the clock's current time with the date
	 * point, so any time of day is ignored.
	 */
	private boolean isToday(DatePoint datePoint) {
		XMLGregorianCalendar now = ClockFactory.getClock().getNow(XMLGregorianCalendar.class);
		return now.getYear() == datePoint.getDate().getYear() && now.getMonth() == datePoint.getDate().getMonth() && now.getDay() == datePoint.getDate().getDay();
	}

}
