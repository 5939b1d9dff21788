package com.dortanex.transIT.tools.clock;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The source of the current time. The time is answered in the representation the caller asks
 * for: Date, Calendar/GregorianCalendar or XMLGregorianCalendar.
 */
public class Clock {

	/**
	 * The current time in milliseconds since the epoch.
	 */
	protected long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Answers the current time as an instance of the type asked for.
	 *
	 * @throws IllegalArgumentException when the type is not one of the supported time types
	 */
	public <T> T getNow(Class<T> type) {
		long now = currentTimeMillis();
		if (type.isAssignableFrom(Date.class)) {
			return type.cast(new Date(now));
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(now);
		if (type.isAssignableFrom(GregorianCalendar.class)) {
			return type.cast(calendar);
		}
		if (type.isAssignableFrom(XMLGregorianCalendar.class)) {
			try {
				return type.cast(DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar));
			} catch (DatatypeConfigurationException e) {
				throw new IllegalStateException("No XML datatype factory available", e);
			}
		}
		throw new IllegalArgumentException("The clock cannot answer the time as " + type.getName());
	}
}
