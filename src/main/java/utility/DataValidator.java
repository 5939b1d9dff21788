/*
 * Static checks on strings: dates in year-month-day form, their order and their distance from the
 * present, and the character or number content of text. Most date methods build a
 * java.sql.Timestamp by appending a time of day to the date, and they return false on any parse
 * failure instead of throwing. The methods share no state; those comparing with the present read
 * the system clock on each call.
 */
package utility;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DataValidator {

	public static boolean checkValidDate(String fromdate, String todate) {
		return checkValidDate(fromdate, todate, true);
	}

	public static boolean checkValidDatePast(String fromdate, String todate) {
		Timestamp from = null;
		Timestamp to = null;
		try {
			to = Timestamp.valueOf(todate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		try {
			from = Timestamp.valueOf(fromdate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		if (from.after(to))
			return false;
		return true;
	}

	/**
	 * Both strings must parse as yyyy-[m]m-[d]d; with checkOrder set, a from date later than to
	 * fails, while equal dates pass.
	 */
	public static boolean checkValidDate(String fromdate, String todate, boolean checkOrder) {
		Timestamp from = null;
		Timestamp to = null;
		try {
			to = Timestamp.valueOf(todate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		try {
			from = Timestamp.valueOf(fromdate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}

		if (checkOrder) {
			if (from.after(to))
				return false;
		}
		return true;
	}

	/**
	 * Like checkValidDate with order checking, except that equal dates also fail, so from must be
	 * strictly earlier when checkOrder is set.
	 */
	public static boolean checkDateAfter(String fromdate, String todate, boolean checkOrder) {
		Timestamp from = null;
		Timestamp to = null;
		try {
			to = Timestamp.valueOf(todate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		try {
			from = Timestamp.valueOf(fromdate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}

		if (checkOrder) {
			if (from.after(to))
				return false;
			if (from.compareTo(to) == 0)
				return false;
		}

		return true;
	}

	public static boolean checkValidDateFromAfterToOneNight(String fromdate, String todate) {
		Timestamp from = null;
		Timestamp to = null;
		try {
			to = Timestamp.valueOf(todate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		try {
			from = Timestamp.valueOf(fromdate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		
		long oneDay = 24*60*60;
		Timestamp newFrom = new Timestamp(oneDay+from.getTime());
		if (newFrom.after(to))
			return false;
		return true;
	}

	/**
	 * Hour and minute are spliced into the timestamp text, so each must be a valid field; equal
	 * instants pass and only a to before from fails.
	 */
	public static boolean checkValidDate(String fromDate, String fromHour, String fromMin, String toDate, String toHour,
			String toMin) {
		Timestamp from = null;
		Timestamp to = null;
		try {
			to = Timestamp.valueOf(toDate + " " + toHour + ":" + toMin + ":00.000000000");
		} catch (Exception e) {
			return false;
		}
		try {
			from = Timestamp.valueOf(fromDate + " " + fromHour + ":" + fromMin + ":00.000000000");
		} catch (Exception e) {
			return false;
		}
		if (to.before(from))
			return false;
		return true;
	}

	/**
	 * Integer division truncates toward zero, so a date whose midnight is less than a day before
	 * now gives numDays 0 and passes: today counts as valid, yesterday does not.
	 */
	public static boolean checkDateAfterToday(String date) {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Timestamp from = null;
		try {
			from = Timestamp.valueOf(date + " 00:00:00.000000000");
			final long MS_IN_A_DAY = 1000 * 60 * 60 * 24;

			long diff = from.getTime() - now.getTime();
			long numDays = diff / MS_IN_A_DAY;
			if (numDays >= 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * The time argument holds only the hour, completed as hour:00:00, so "14" means 14:00; null or
	 * empty falls back to midnight, and the same truncation as above applies.
	 */
	public static boolean checkDateAfterToday(String date, String time) {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Timestamp from = null;
		try {
			if (time != null && !time.equals(""))
				from = Timestamp.valueOf(date + " " + time + ":00:00.000000000");
			else
				from = Timestamp.valueOf(date + " 00:00:00.000000000");

			final long MS_IN_A_DAY = 1000 * 60 * 60 * 24;

			long diff = from.getTime() - now.getTime();
			long numDays = diff / MS_IN_A_DAY;
			if (numDays >= 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns true when the start date is before or equal to the return date, and false when it is
	 * later or either fails to parse.
	 */
	public static boolean checkStartDateAfterEnd(String date, String returnDate) {
		Timestamp startD = null;
		Timestamp returnD = null;
		try {
			startD = Timestamp.valueOf(date + " 00:00:00.000000000");
			returnD = Timestamp.valueOf(returnDate + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}
		if (!startD.before(returnD) && !(startD.equals(returnD)))
			return false;

		return true;
	}

	/**
	 * Same rule with optional whole hours, so on one day a start hour of 10 with a return hour of
	 * 9 fails, while 9 and 10 pass.
	 */
	public static boolean checkStartDateAfterEnd(String date, String returnDate, String timeHours,
			String returnTimeHours) {
		Timestamp startD = null;
		Timestamp returnD = null;
		try {
			if (timeHours != null && !timeHours.equals(""))
				startD = Timestamp.valueOf(date + " " + timeHours + ":00:00.000000000");
			else
				startD = Timestamp.valueOf(date + " 00:00:00.000000000");

			if (returnTimeHours != null && !returnTimeHours.equals(""))
				returnD = Timestamp.valueOf(returnDate + " " + returnTimeHours + ":00:00.000000000");
			else
				returnD = Timestamp.valueOf(returnDate + " 00:00:00.000000000");

		} catch (Exception e) {
			return false;
		}
		if (!startD.before(returnD) && !(startD.equals(returnD)))
			return false;

		return true;
	}

	/**
	 * Unlike the other checkDateAfterToday overloads, this compares the exact minute with now, so
	 * a time earlier today already fails.
	 */
	public static boolean checkDateAfterToday(String date, String hour, String min) {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Timestamp from = null;
		try {
			from = Timestamp.valueOf(date + " " + hour + ":" + min + ":00.000000000");
		} catch (Exception e) {
			return false;
		}
		if (from.before(now))
			return false;
		return true;
	}

	/**
	 * The limit is now plus cutoff days, including the current time of day, while the date is
	 * taken at midnight; with cutoff 0, today fails and tomorrow passes.
	 */
	public static boolean isDateAfterCutoff(String date, int cutoff) {
		Timestamp from = null;

		GregorianCalendar gCalendar = new GregorianCalendar();
		gCalendar.add(GregorianCalendar.DAY_OF_MONTH, cutoff);

		try {
			from = Timestamp.valueOf(date + " 00:00:00.000000000");
		} catch (Exception e) {
			return false;
		}

		if (gCalendar.getTime().after(from))
			return false;
		else
			return true;
	}

	/**
	 * SimpleDateFormat parses leniently by default, rolling an impossible day into the next month;
	 * formatting the result back and comparing it with the input rejects that, and also rejects
	 * unpadded fields such as a one-digit month.
	 */
	public static boolean checkValidDateyyyymmddDash(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date testDate = null;
		try {
			testDate = sdf.parse(date);
		} catch (ParseException | NullPointerException e) {
			return false;
		}
		if (!sdf.format(testDate).equals(date)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true when the start is on or before the end; a null or unparseable value returns
	 * false.
	 */
	public static boolean checkStartBeforeEndyyyymmddDash(String startDate, String endDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
		Date sDate = null;
		Date eDate = null;
		try {
			sDate = sdf.parse(startDate);
			eDate = sdf.parse(endDate);

			int i = sDate.compareTo(eDate);

			if (i <= 0) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException | NullPointerException e) {
			return false;
		}

	}

	public static boolean checkValidDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date testDate = null;
		try {
			testDate = sdf.parse(date);
		} catch (ParseException | NullPointerException e) {
			return false;
		}
		if (!sdf.format(testDate).equals(date)) {
			return false;
		}
		return true;
	}

	/**
	 * Each character is parsed on its own, so signs and decimal points fail, an empty string
	 * passes because the loop never runs, and null returns false through the caught exception.
	 */
	public static boolean checkNumber(String number) {
		try {
			for (int i = 0; i < number.length(); i++)
				Integer.parseInt("" + number.charAt(i));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * word must not be null; the NullPointerException from length() is not caught here.
	 */
	public static boolean checkLength(String word, int length) {
		return word.length() == length;
	}

	/**
	 * Null or empty input counts as valid; otherwise only spaces and letters accepted by
	 * Character.isLetter, including non-Latin ones, are allowed.
	 */
	public static boolean isValidNonNumericStringWithSpaces(String word) {
		if ((word == null) || (word.length() == 0))
			return true;

		try {
			for (int i = 0; i < word.length(); i++)
				if (!(word.charAt(i) == ' ') && !Character.isLetter(word.charAt(i))) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isValidNonNumericStringWithoutSpaces(String word) {
		if ((word == null) || (word.length() == 0))
			return true;

		try {
			for (int i = 0; i < word.length(); i++)
				if (!Character.isLetter(word.charAt(i))) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Null or empty input fails; anything the BigDecimal constructor accepts passes, including
	 * signs, decimals and exponents such as "1E3".
	 */
	public static boolean isValidBigDecimal(String word) {
		if ((word == null) || (word.length() == 0))
			return false;

		try {
			BigDecimal bd = new BigDecimal(word);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
