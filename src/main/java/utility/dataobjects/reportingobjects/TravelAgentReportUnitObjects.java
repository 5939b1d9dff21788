package utility.dataobjects.reportingobjects;

import java.util.ArrayList;

/**
 * The booked units (flights, stays or car hires) of a travel agency report, in the order read.
 */
public class TravelAgentReportUnitObjects extends ArrayList<TravelAgentReportUnitObject> {

	private static final long serialVersionUID = 1L;

}
