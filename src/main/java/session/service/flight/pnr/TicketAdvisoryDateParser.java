package session.service.flight.pnr;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Reads the ticketing time limit out of a PNR's ticket advisory text, such as "TAW12MAR/" or
 * "TKTL 05JUN 1430". The date is a day and a three-letter month, optionally followed by a two- or
 * four-digit year; a four-digit time (HHmm) may follow after a space or slash. Without a year the
 * date falls on or after the reference day, in its year or the next. Without a time the limit is
 * the end of that day (23:59:00).
 */
public final class TicketAdvisoryDateParser {

	private static final String MONTHS = "JANFEBMARAPRMAYJUNJULAUGSEPOCTNOVDEC";

	private static final Pattern DATE = Pattern.compile(
			"(\\d{1,2})(JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)(\\d{4}|\\d{2})?(?![\\d])(?:[ /]([01]\\d|2[0-3])([0-5]\\d)(?!\\d))?");

	private TicketAdvisoryDateParser() {
	}

	/**
	 * @param ticketAdvisory the advisory text of the PNR's ticketing element
	 * @param reference the moment the limit is read relative to, normally now
	 * @return the ticketing time limit, in the reference calendar's time zone
	 * @throws IllegalArgumentException when the text holds no day and month
	 */
	public static XMLGregorianCalendar parse(String ticketAdvisory, GregorianCalendar reference) throws DatatypeConfigurationException {
		if (ticketAdvisory == null) {
			throw new IllegalArgumentException("No ticket advisory to parse");
		}
		Matcher matcher = DATE.matcher(ticketAdvisory.toUpperCase(Locale.ENGLISH));
		if (!matcher.find()) {
			throw new IllegalArgumentException("No ticketing date in advisory: " + ticketAdvisory);
		}
		int day = Integer.parseInt(matcher.group(1));
		int month = MONTHS.indexOf(matcher.group(2)) / 3;

		GregorianCalendar limit = new GregorianCalendar(reference.getTimeZone());
		limit.clear();
		limit.setLenient(false);
		if (matcher.group(3) != null) {
			int year = Integer.parseInt(matcher.group(3));
			limit.set(year < 100 ? 2000 + year : year, month, day);
		} else {
			limit.set(reference.get(Calendar.YEAR), month, day);
			if (limit.get(Calendar.DAY_OF_YEAR) < reference.get(Calendar.DAY_OF_YEAR)
					&& limit.get(Calendar.YEAR) == reference.get(Calendar.YEAR)) {
				limit.set(Calendar.YEAR, reference.get(Calendar.YEAR) + 1);
			}
		}
		if (matcher.group(4) != null) {
			limit.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(4)));
			limit.set(Calendar.MINUTE, Integer.parseInt(matcher.group(5)));
		} else {
			limit.set(Calendar.HOUR_OF_DAY, 23);
			limit.set(Calendar.MINUTE, 59);
		}
		// Non-lenient: an impossible date such as 31FEB fails here.
		limit.getTimeInMillis();
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(limit);
	}
}
