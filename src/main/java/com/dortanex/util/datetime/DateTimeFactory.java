package com.dortanex.util.datetime;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Creates date and time values without the checked exceptions of the XML datatype factory.
 */
public final class DateTimeFactory {

	private DateTimeFactory() {
	}

	private static DatatypeFactory datatypeFactory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException("No XML datatype factory available", e);
		}
	}

	/**
	 * An XML calendar holding the same instant, fields and time zone as the calendar given.
	 */
	public static XMLGregorianCalendar newXMLGregorianCalendar(GregorianCalendar calendar) {
		return datatypeFactory().newXMLGregorianCalendar(calendar);
	}

	/**
	 * Parses an XML Schema date or dateTime, such as "2014-03-05" or "2014-03-05T10:15:00".
	 * Fields the text leaves out are zero in the calendar returned.
	 *
	 * @throws IllegalArgumentException when the text is not a schema date or dateTime
	 */
	public static GregorianCalendar newGregorianCalendar(String lexicalDate) {
		return datatypeFactory().newXMLGregorianCalendar(lexicalDate.trim()).toGregorianCalendar();
	}
}
