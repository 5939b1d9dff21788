package com.dortanex.transIT.tools.service.timeframe;

import java.util.Collection;
import java.util.GregorianCalendar;

import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2008a.time.TimePoint;

/**
 * Reads when services commence and complete. A service has these times only when its time frame
 * is bounded; a date without a time counts from the start of that day.
 */
public class ServiceTimeframeUtility {

	/**
	 * When the service commences, or null when its time frame does not say.
	 */
	public GregorianCalendar getServiceCommenceTime(Service service) {
		BoundedTimeFrame timeFrame = boundedTimeFrame(service);
		return timeFrame != null ? toCalendar(timeFrame.getCommence()) : null;
	}

	/**
	 * When the service completes, or null when its time frame does not say.
	 */
	public GregorianCalendar getServiceCompletionTime(Service service) {
		BoundedTimeFrame timeFrame = boundedTimeFrame(service);
		return timeFrame != null ? toCalendar(timeFrame.getComplete()) : null;
	}

	/**
	 * The time from the completion of the first service to the commencement of the second. It is
	 * negative when the second commences before the first completes.
	 *
	 * @throws UnableToCalulateDurationBetweenServicesException when either time is unknown
	 */
	public Duration getDurationBetweenServicesOrdered(Service first, Service second) throws UnableToCalulateDurationBetweenServicesException {
		GregorianCalendar completion = getServiceCompletionTime(first);
		GregorianCalendar commencement = getServiceCommenceTime(second);
		if (completion == null || commencement == null) {
			throw new UnableToCalulateDurationBetweenServicesException("The completion of the first service or the commencement of the second is unknown");
		}
		return SchemaDateTimeUtility.calculateDuration(SchemaDateTimeUtility.newXMLGregorianCalendar(completion),
				SchemaDateTimeUtility.newXMLGregorianCalendar(commencement));
	}

	/**
	 * The span from the earliest commencement to the latest completion among the services, as
	 * date-time points. A bound stays unset when no service gives it; null services are passed
	 * over.
	 */
	public BoundedTimeFrame estimateTimeSpan(Collection<? extends Service> services) {
		GregorianCalendar earliest = null;
		GregorianCalendar latest = null;
		for (Service service : services) {
			if (service == null) {
				continue;
			}
			GregorianCalendar commence = getServiceCommenceTime(service);
			GregorianCalendar complete = getServiceCompletionTime(service);
			if (commence != null && (earliest == null || commence.before(earliest))) {
				earliest = commence;
			}
			if (complete != null && (latest == null || complete.after(latest))) {
				latest = complete;
			}
		}
		BoundedTimeFrame span = new BoundedTimeFrame();
		span.setCommence(toDateTimePoint(earliest));
		span.setComplete(toDateTimePoint(latest));
		return span;
	}

	private static BoundedTimeFrame boundedTimeFrame(Service service) {
		return service != null && service.getTimeFrame() instanceof BoundedTimeFrame ? (BoundedTimeFrame) service.getTimeFrame() : null;
	}

	private static GregorianCalendar toCalendar(TimePoint timePoint) {
		XMLGregorianCalendar time = null;
		if (timePoint instanceof DateTimePoint) {
			time = ((DateTimePoint) timePoint).getDateTime();
		} else if (timePoint instanceof DatePoint) {
			time = ((DatePoint) timePoint).getDate();
		}
		return time != null ? time.toGregorianCalendar() : null;
	}

	private static DateTimePoint toDateTimePoint(GregorianCalendar time) {
		if (time == null) {
			return null;
		}
		DateTimePoint point = new DateTimePoint();
		point.setDateTime(SchemaDateTimeUtility.newXMLGregorianCalendar(time));
		return point;
	}
}
