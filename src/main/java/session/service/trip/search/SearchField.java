/*
 * Lists every searchable column with the SQL expression it maps to, the Java type that decides how
 * SearchingUtility formats the search text, and the joins that must be in the from clause for that
 * expression to resolve. A null join list means the column's table comes from the base from
 * clause, as with trip, traveller_contact, triptravellermap, requester_person_contact and appsub.
 * Join lists are in dependency order, since CriterionQuery keeps first-addition order and a join
 * may key on the table added just before it.
 */
package session.service.trip.search;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public enum SearchField {

    ORDER_NUMBER("trip.travel_order_num",String.class,null),

    TRAVELLER_FIRST_NAME("traveller_contact.fname",String.class,null),

    TRAVELLER_LAST_NAME("traveller_contact.sname",String.class,null),

    /**
     * SearchingUtility also wraps this in LOWER and lowercases the text, so "John Smith" with
     * EQUALS becomes LOWER(CONCAT(...)) = 'john smith' and matches regardless of stored case.
     */
    TRAVELLER_NAME("CONCAT(LOWER(traveller_contact.fname),' ',LOWER(traveller_contact.sname))", String.class,null),

    /**
     * Text matches JoinStatement.EMPLOYEE_TRAVELLER exactly, which is what lets CriterionQuery
     * treat the two as one join.
     */
    TRAVELLER_STAFF_CODE("employee.staff_code",String.class,new ArrayList<String>() {{
        add(" left join employee on employee.member_id=traveller_contact.member_id ");
    }}),

    TRAVELLER_PERSON_ID("triptravellermap.personid",Long.class, null),

    REQUESTER_PERSON_ID("requester_person_contact.person_personid",Long.class, null),

    /**
     * Timestamp columns are compared against quoted, lowercased text, so the search text must be
     * in a form the database converts to a timestamp.
     */
    TRIP_START_DATE("trip.start_date",Timestamp.class,null),

    /**
     * Cost centre comes from lob, reached through item; the item join is listed first because the
     * lob join keys on item.lobid.
     */
    TRIP_COST_CENTRE("lob.name",String.class,new ArrayList<String>() {{
        add(" left join item on trip.itemId = item.itemid ");
        add(" left join lob on item.lobid = lob.lobid ");
    }} ),

    TRIP_STATUS("trip.status",Long.class,null),

    TRIP_END_DATE("trip.end_date",Timestamp.class,null),

    TRAVEL_AGENCY_ID("trip.agency_id",Long.class,null),

    COMPANY_ID("trip.company_id",Long.class,null),

    TRAVEL_AGENT_ID("trip.agent_id",Long.class,null),

    APPROVAL_ID("appsub.approvalrequestid",String.class,null),

    FLIGHT_TICKET_NUMBER("flightfare.ticketnumber",String.class,new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
    }} ),

    /**
     * The only BigDecimal field: its text is parsed as a decimal and written unquoted, so "12.50"
     * gives flightfare.totalFare = 12.50, and non-numeric text throws NumberFormatException.
     */
    FLIGHT_TOTAL_FARE("flightfare.totalFare",BigDecimal.class,new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
    }} ),

    FLIGHT_VENDOR_LOCATOR("flightfare.vendorlocator",String.class,new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
    }} ),

    FLIGHT_PNR("travelreservation.pnr",String.class,new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
        add(" left join travelreservation on travelreservation.travresid = flightfare.travresid ");
    }} ),

    /**
     * Three chained joins: flightsector keys on flightfare, airlines keys on flightsector.
     */
    FLIGHT_MARKETING_AIRLINE("airlines.flight_designator",String.class, new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
        add(" left join flightsector on flightsector.flightGrpId = flightfare.flightGrpId ");
        add(" left join airlines on flightsector.marketingairlineid=airlines.airlineid ");
    }} ),

    /**
     * SearchingUtility recognizes this field by its column name and compares uppercased,
     * whitespace-stripped values, so changing this string changes how it is matched.
     */
    FLIGHT_NUMBER("flightsector.flight_number",String.class,new ArrayList<String>() {{
        add(" left join flightfare on triptravellermap.triptravid=flightfare.triptravid ");
        add(" left join flightsector on flightsector.flightGrpId = flightfare.flightGrpId ");
    }} ),

    CAR_RESERVATION_NUMBER("carrental.reservationnumber",String.class,new ArrayList<String>() {{
        add(" left join reservation on trip.trip_id=reservation.trip_id ");
        add(" left join carrental on reservation.reservationId=carrental.reservationId ");
    }} ),

    ACCOMMODATION_RESERVATION_NUMBER("accommodation.reservationnumber",String.class,new ArrayList<String>() {{
        add(" left join reservation on trip.trip_id=reservation.trip_id ");
        add(" left join accommodation on reservation.reservationId=accommodation.reservationId  ");
    }} ),

    CONSULTANT_ASSISTANCE_STATUS("requestforconsultantassistance.status",String.class,new ArrayList<String>() {{
        add(" left join requestforconsultantassistance on requestforconsultantassistance.trip_trip_id=trip.trip_id ");
    }} ),

    CONSULTANT_ASSISTANCE_CONSUTANT("requestforconsultantassistance.consultant_agentid",Long.class,new ArrayList<String>() {{
        add(" left join requestforconsultantassistance on requestforconsultantassistance.trip_trip_id=trip.trip_id ");
    }} ),

    /**
     * Six joins from reservation down to serviceprovider, each keyed on the one before; combined
     * with ACCOMMODATION_RESERVATION_NUMBER, the shared first two are added only once.
     */
    HOTEL_URI("serviceprovider.uri",String.class,new ArrayList<String>() {{
        add(" left join reservation on trip.trip_id=reservation.trip_id ");
        add(" left join accommodation on reservation.reservationId=accommodation.reservationId  ");
        add(" left join meansofbookinghotel on accommodation.mobid = meansofbookinghotel.mobid ");
        add(" left join hotel on hotel.hotelId = meansofbookinghotel.hotelid ");
        add(" left join accommodationprovider on accommodationprovider.hotelid=hotel.hotelid ");
        add(" left join serviceprovider on accommodationprovider.id=serviceprovider.id ");
    }} );

    private final String columnName;
    /**
     * Compared with isAssignableFrom: String and Timestamp are quoted, Long is parsed as a long,
     * any other type as a BigDecimal.
     */
    private final Class columnType;
    private final List<String> joinQuery;

    SearchField(String columnName, Class columnType, List<String> joinQuery) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.joinQuery = joinQuery;
    }

    public String getColumnName() {
        return columnName;
    }

    public Class getColumnType() {
        return columnType;
    }

    /**
     * Returns the list held by the constant itself, not a copy.
     */
    public List<String> getJoinQuery() {
        return joinQuery;
    }
}
