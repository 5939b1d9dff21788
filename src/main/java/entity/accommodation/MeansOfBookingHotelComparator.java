/*
 * Comparator ordering booking means by engine id, placing first any null entries and any that lack
 * an engine or engine id.
 */
package entity.accommodation;

import java.util.Comparator;

public class MeansOfBookingHotelComparator implements Comparator<MeansOfBookingHotel> {
    
    @Override
    public int compare(MeansOfBookingHotel a, MeansOfBookingHotel b) {
	if (a == b)
	    return 0;
	else if (a == null || a.getBookingEngine() == null || a.getBookingEngine().getEngineID() == null)
	    return (b == null || b.getBookingEngine() == null || b.getBookingEngine().getEngineID() == null) ? 0 : Integer.MIN_VALUE;
	else if (b == null || b.getBookingEngine() == null || b.getBookingEngine().getEngineID() == null)
	    return Integer.MAX_VALUE;
	else
	    return a.getBookingEngine().getEngineID().compareTo(b.getBookingEngine().getEngineID());
    }
}
