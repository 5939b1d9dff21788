package com.dortanex.transIT.tools.util;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Creates and compares XML Schema date, dateTime and duration values without the checked
 * exceptions of the XML datatype factory.
 */
public final class SchemaDateTimeUtility {

	private SchemaDateTimeUtility() {
	}

	private static DatatypeFactory datatypeFactory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException("No XML datatype factory available", e);
		}
	}

	/**
	 * Parses an XML Schema date or dateTime, such as "2015-09-16T22:32:00".
	 *
	 * @throws IllegalArgumentException when the text is not a schema date or time
	 */
	public static XMLGregorianCalendar newXMLGregorianCalendar(String lexicalRepresentation) {
		return datatypeFactory().newXMLGregorianCalendar(lexicalRepresentation);
	}

	/**
	 * An XML calendar holding the same instant, fields and time zone as the calendar given.
	 */
	public static XMLGregorianCalendar newXMLGregorianCalendar(GregorianCalendar calendar) {
		return datatypeFactory().newXMLGregorianCalendar(calendar);
	}

	/**
	 * Parses an XML Schema duration, such as "PT30M".
	 *
	 * @throws IllegalArgumentException when the text is not a schema duration
	 */
	public static Duration newDuration(String lexicalRepresentation) {
		return datatypeFactory().newDuration(lexicalRepresentation);
	}

	/**
	 * The time from start to end in days, hours, minutes and seconds: 2014-03-01 to 2014-03-04
	 * gives P3D. The duration is negative when end lies before start.
	 */
	public static Duration calculateDuration(XMLGregorianCalendar start, XMLGregorianCalendar end) {
		long millis = end.toGregorianCalendar().getTimeInMillis() - start.toGregorianCalendar().getTimeInMillis();
		return datatypeFactory().newDurationDayTime(millis);
	}
}
