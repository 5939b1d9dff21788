/*
 * Converts optional start and end dates into a TransIT bounded time frame with commence and
 * complete points.
 */
package com.dortanex.transit.transformation.util;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.enterprise.context.ApplicationScoped;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Application scoped, so one instance is shared; it holds no fields, so sharing carries no state
 * between calls.
 */
@ApplicationScoped
public class CorporateToTransITUtil {
	
	/**
	 * Each bound is set only when its date is non-null, so two nulls yield an empty frame, never
	 * null; the rail transformer passes a null end and gets a commence point only.
	 */
	public BoundedTimeFrame transformTimeFrame(Date startDate, Date endDate){
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();		

		// Commence Time frame
		if(startDate != null){
			DateTimePoint commenceTimeFrame = new DateTimePoint();			
			GregorianCalendar commenceCal = new GregorianCalendar();
			commenceCal.setTimeInMillis(startDate.getTime());
			XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(commenceCal);
			commenceTimeFrame.setDateTime(commence);
			timeFrame.setCommence(commenceTimeFrame);
		}		

		// Complete Time Frame
		if(endDate != null){
			DateTimePoint completeTimeFrame = new DateTimePoint();			
			GregorianCalendar completeCal = new GregorianCalendar();
			completeCal.setTimeInMillis(endDate.getTime());
			XMLGregorianCalendar complete = SchemaDateTimeUtility.newXMLGregorianCalendar(completeCal);
			completeTimeFrame.setDateTime(complete);
			timeFrame.setComplete(completeTimeFrame);
		}

		return timeFrame;
	}

}
