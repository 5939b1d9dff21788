package com.dortanex.calendar.utility;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarFormatter {

    public CalendarFormatter() {
    }

    /**
     *<ul>
     *<li>Description: Returns the given cal as a string in South African time</li>
     *<li>Parameters:</li>
     *<ul><li>Calendar cal - a timestamp with a time zone of any sorts, must not be null: Type : {@link Calendar}</li></ul>
     *<li>Returns: String: The calendar representation of the given cal</li>
     *</ul>
     */
    public static String formatToSast(Calendar cal) {
	    // Copying the instant rather than the fields keeps the moment fixed and changes only the
	    // zone the fields are read in. A null cal throws NullPointerException.
	    Calendar sast = new GregorianCalendar(TimeZone.getTimeZone("Africa/Johannesburg"));
        sast.setTimeInMillis(cal.getTimeInMillis());
        // Both specifiers read the one argument. %1$TF gives year-month-day, %tT gives 24-hour
        // hour:minute:second, and a space joins them.
        return String.format("%1$TF %tT", sast);

    }

}
