package utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import utility.customExceptions.BadDateFormatException;

/**
 * Formatting helpers for the display objects and email templates: dates from timestamps, money
 * amounts with thousands separators and two decimals, markup escaping and template line breaks.
 */
public class GeneralFunctions {

	/** The day format the date helpers exchange, e.g. 2014-03-15. */
	private static final String DAY_FORMAT = "yyyy-MM-dd";

	/** The readable date format, e.g. 15 Mar 2014. */
	private static final String READABLE_DAY_FORMAT = "dd MMM yyyy";

	private GeneralFunctions() {
	}

	/**
	 * Templates are stored with the two characters \n where a line break belongs; this turns each
	 * into a real line break so the email tokenizer sees it.
	 */
	public static String insertNewLines(String template) {
		if (template == null) {
			return null;
		}
		return template.replace("\\n", "\n");
	}

	/** The day part of a timestamp as yyyy-MM-dd, or null for null. */
	public static String timestampToString(Timestamp timestamp) {
		if (timestamp == null) {
			return null;
		}
		return new SimpleDateFormat(DAY_FORMAT).format(timestamp);
	}

	/**
	 * Whole days from the first to the second yyyy-MM-dd date; negative when the second is
	 * earlier.
	 */
	public static long diffInDays(String startDate, String endDate) throws BadDateFormatException {
		Date start = parse(startDate, DAY_FORMAT);
		Date end = parse(endDate, DAY_FORMAT);
		// Rounded, so a daylight saving shift of an hour does not lose a day.
		return Math.round((end.getTime() - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
	}

	/**
	 * Turns the text of a timestamp (Timestamp.toString(), e.g. "2014-03-15 10:20:30.0", or just
	 * the day "2014-03-15") into a readable date such as "15 Mar 2014".
	 */
	public static String timestampStringToReadableString(String timestamp) throws BadDateFormatException {
		if (timestamp == null || timestamp.trim().length() < DAY_FORMAT.length()) {
			throw new BadDateFormatException();
		}
		Date date = parse(timestamp.trim().substring(0, DAY_FORMAT.length()), DAY_FORMAT);
		return new SimpleDateFormat(READABLE_DAY_FORMAT, Locale.ENGLISH).format(date);
	}

	/**
	 * Formats the text of a decimal amount with thousands separators and two decimals, e.g.
	 * "1234.5" as "1,234.50". Text that is no number comes back unchanged.
	 */
	public static String bigDecimalStringToReadableString(String amount) {
		if (amount == null) {
			return null;
		}
		try {
			return bigDecimalToString(new BigDecimal(amount.trim()));
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	/** Formats an amount with thousands separators and two decimals, e.g. 1,234.50. */
	public static String bigDecimalToString(BigDecimal amount) {
		if (amount == null) {
			return null;
		}
		DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return format.format(amount.setScale(2, RoundingMode.HALF_UP));
	}

	/** Escapes the characters that are special in HTML and XML; null stays null. */
	public static String escape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	private static Date parse(String text, String pattern) throws BadDateFormatException {
		if (text == null) {
			throw new BadDateFormatException();
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			throw new BadDateFormatException();
		}
	}
}
