/*
 * Names the join fragments that search fields can require, each padded with spaces so fragments
 * can be concatenated directly. SearchField repeats the same text inline, and that identical text
 * is what lets CriterionQuery drop repeated joins.
 */
package session.service.trip.search;

public class JoinStatement {
    public static final String ITEM = " left join item on trip.itemId = item.itemid ";
    public static final String LOB = " left join lob on item.lobid = lob.lobid ";

    public static final String FLIGHTFARE = " left join flightfare on triptravellermap.triptravid=flightfare.triptravid ";

    /**
     * Keys on flightfare, so FLIGHTFARE must be added first; AIRLINES_MARKETING in turn keys on
     * this join.
     */
    public static final String FLIGHTSECTOR = " left join flightsector on flightsector.flightGrpId = flightfare.flightGrpId ";

    public static final String AIRLINES_MARKETING = " left join airlines on flightsector.marketingairlineid=airlines.airlineid ";
    public static final String TRAVELRESERVATION = " left join travelreservation on travelreservation.travresid = flightfare.travresid ";
    /**
     * traveller_contact, like triptravellermap used by FLIGHTFARE, is joined by no constant here,
     * so the base from clause has to supply it.
     */
    public static final String EMPLOYEE_TRAVELLER = " left join employee on employee.member_id=traveller_contact.member_id ";

    public static final String RESERVATION = " left join reservation on trip.trip_id=reservation.trip_id ";
    public static final String CARRENTAL = " left join carrental on reservation.reservationId=carrental.reservationId ";

    public static final String ACCOMMODATION = " left join accommodation on reservation.reservationId=accommodation.reservationId  ";
    public static final String MEANSOFBOOKINGHOTEL = " left join meansofbookinghotel on accommodation.mobid = meansofbookinghotel.mobid ";
    public static final String HOTEL = " left join hotel on hotel.hotelId = meansofbookinghotel.hotelid ";
    public static final String ACCOMMODATIONPROVIDER = " left join accommodationprovider on accommodationprovider.hotelid=hotel.hotelid ";
    public static final String SERVICEPROVIDER = " left join serviceprovider on accommodationprovider.id=serviceprovider.id ";
    public static final String REQUESTFORCONSULTANTASSISTANCE = " left join requestforconsultantassistance on requestforconsultantassistance.trip_trip_id=trip.trip_id ";
}
