/*
 * Holds an itinerary's reservation items, its ticketing entries and one special request details
 * object, all null until filled. Values are stored and returned by reference, so a caller that
 * changes a returned list changes this object's contents.
 */
package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 * The ItineraryInfo element contains the elements ReservationItems,Ticketing and SpecialRequestDetails
 */
public class ItineraryInfo {

    private ArrayList<ReservationItems> reservationItems=null;
    private ArrayList<Ticketing> ticketing=null;
    private SpecialRequestDetails specialRequestDetails=null;

    public ItineraryInfo()
    {
    }

    public void addReservationItems(ReservationItems item)
    {
        // The list is created on the first add, so the getter returns null, not an empty list,
        // when nothing has been added or set; a list passed to the setter receives later adds.
        if (reservationItems==null)
        {
           reservationItems=new ArrayList<ReservationItems>();
        }

         reservationItems.add(item);
    }

    public void addTicketing(Ticketing ticket)
     {
        if (ticketing==null)
        {
          ticketing=new ArrayList<Ticketing>();
        }

        ticketing.add(ticket);
    }



    public  ArrayList<ReservationItems> getReservationItems()
    {
        return reservationItems;
    }

    public void setReservationItems(ArrayList<ReservationItems> list)
    {
        reservationItems=list;
    }

    public ArrayList<Ticketing> getTicketing()
    {
        return ticketing;
    }

    public void setTicketing(ArrayList<Ticketing> list)
    {
        ticketing=list;
    }

    public SpecialRequestDetails getSpecialRequestDetails()
    {
        return specialRequestDetails;
    }

    public void setSpecialRequestDetails(SpecialRequestDetails specialRequestDetails)
    {
        this.specialRequestDetails=specialRequestDetails;
    }
}
