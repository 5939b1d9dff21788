/*
 * Records one event in a trip's activity log as a plain bean: an event type, free-text detail, the
 * time it happened, and the trip and member it concerns. The event type is an ordinary String, and
 * the class offers String constants to fill it, but nothing checks that a stored type is one of
 * them. Objects are built either in one step with the five-argument constructor, or empty and then
 * filled through the setters, which assign fields directly with no checks.
 */
package logging;

import java.util.Date;

/**
 * This contains a discrete Event within the trip, i.e. Logged in, Ordered.
 * 
 */
public class TravelLogEvent {
    /**
     * Each constant is only a String, so comparisons must use equals on the value; for the codes
     * down to UPDATEDPARKING the value is the same as the constant's name.
     */
    public final static String LOGIN = "LOGIN";
    public final static String ADDCOSTCENTRE = "ADDCOSTCENTRE";
    public final static String ADDPROFILE = "ADDPROFILE";
    public final static String MODPROFILE = "MODPROFILE";
    public final static String ADDHOTEL = "ADDHOTEL";
    public final static String ADDAGENT = "ADDAGENT";
    public final static String CHANGEPWRD = "CHANGEPWRD";
    public final static String CREATETRIP = "CREATETRIP";
    public final static String COLLECTORDER = "COLLECTORDER";
    public final static String CREATEORDER = "CREATEORDER";
    public final static String MODTRIP = "MODTRIP";
    public final static String COLLECTPNR = "COLLECTPNR";
    public final static String FLIGHTBOOK = "FLIGHTBOOK";
    public final static String FLIGHTBOOKTLFAIL = "FLIGHTBOOKTLFAIL";
    public final static String FLIGHTPAY = "FLIGHTPAY";
    public final static String FLIGHTMOD = "FLIGHTMOD";
    public final static String FLIGHTCANCEL = "FLIGHTCANCEL";
    public final static String FLIGHTSTATUSUPDATE = "FLIGHTSTATUSUPDATE";
    public final static String ACCOMBOOK = "ACCOMBOOK";
    public final static String ACCOMCAPTURE = "ACCOMCAPTURE";
    public final static String ACCOMPAY = "ACCOMPAY";
    public final static String ACCOMMOD = "ACCOMMOD";
    public final static String ACCOMCANCEL = "ACCOMCANCEL";
    public final static String ACCOMADDLINE = "ACCOMADDLINE";
    public final static String CARBOOK = "CARBOOK";
    public final static String CARCAPTURE = "CARCAPTURE";
    public final static String CARPAY = "CARPAY";
    public final static String CARMOD = "CARMOD";
    public final static String CARMODOFFLINE = "CARMODOFFLINE";
    public final static String CARCANCEL = "CARCANCEL";
    public final static String TRANSFERCAPTURE = "TRANSFERCAPTURE";
    public final static String TRANSFERMOD = "TRANSFERMOD";
    public final static String TRANSFERBOOK = "TRANSFERBOOK";
    public final static String TRANSFERCANCEL = "TRANSFERCANCEL";
    public final static String SERVICEADD = "SERVICEADD";
    public final static String SERVICEREMOVE = "SERVICEREMOVE";
    public final static String OTHERITEMREMOVE = "OTHERITEMREMOVE";
    public final static String OTHERITEMADD = "OTHERITEMADD";
    public final static String OTHERITEMUPDATE = "OTHERITEMUPDATE";
    public final static String CANCELTRIP = "CANCELTRIP";
    public final static String DOWNLOADREPORT = "DOWNLOADREPORT";
    public final static String AUTHTRIP = "AUTHTRIP";
    public final static String DECLINETRIP = "DECLINETRIP";
    public final static String ADDLINEITEMS = "ADDLINEITEMS";
    public final static String EMAIL = "EMAIL";
    public final static String SMS = "SMS";
    public final static String LOGOUT = "LOGOUT";
    public final static String GUESTTRAVELLER = "GUESTTRAVELLER";
    public final static String PRINTTRIP = "PRINTTRIP";
    public final static String HOTELVOUCHER = "HOTELVOUCHER";
    public final static String TRIPITINERARY = "TRIPITINERARY";
    public final static String CREATEPROFILE = "CREATEPROFILE";
    public final static String UPDATEPROFILE = "UPDATEPROFILE";
    public final static String DISABLEPROFILE = "DISABLEPROFILE";
    public final static String PNRPLACEMENT = "PNRPLACEMENT";
    public final static String FLIGHTQUOTE = "FLIGHTQUOTE";
    public final static String FLIGHTCAPTURE = "FLIGHTCAPTURE";
    public final static String TRIPREQUESTED = "TRIPREQUESTED";
    public final static String REQUESTEDTRIPMODIFIED = "REQUESTEDTRIPMODIFIED";
    public final static String ADDTRAVELAGENT = "ADDTRAVELAGENT";
    public final static String PAY = "PAY";
    public final static String STORECARD = "STORECARD";
    public final static String REMOVECARD = "REMOVECARD";
    public final static String CAPTUREPARKING = "CAPTUREPARKING";
    public final static String REMOVEPARKING = "REMOVEPARKING";
    public final static String UPDATEDPARKING = "UPDATEDPARKING";
    /**
     * From here on several values differ from their constant names and contain spaces, so a stored
     * type of APPROVAL REQUESTED belongs to TRIPREQUESTSUBMITTED, and searching stored events by
     * the constant's name would miss it.
     */
    public final static String TRIPREQUESTSUBMITTED = "APPROVAL REQUESTED";
    public final static String TRIPREQUESTSUBMISSIONFAILED = "APPROVAL SUBMISSION FAILED";
    public final static String CONSULTANTASSISTANCEREQUESTED = "ASSISTANCE REQUESTED";
    public final static String CONSULTANTASSISTANCEPROVIDED = "ASSISTANCE PROVIDED";
    /**
     * APPROVED and DECLINED are different strings from AUTHTRIP and DECLINETRIP, so a check
     * against one never matches an event logged with the other.
     */
    public final static String EVALUATIONREQUESTAPPROVED = "APPROVED";
    public final static String AUTOAPPROVAL = "AUTOMATICALLY APPROVED";
    public final static String EVALUATIONREQUESTDECLINED = "DECLINED";
    public final static String EVALUATIONREQUESTFAILED = "APPROVAL FAILED";
    public final static String EVALUATIONREQUESTREFUSED = "APPROVAL REFUSED";
    public final static String TRIPBOOKED = "TRIP HAS BEEN MARKED AS BOOKED";
    public final static String UNASSIGNAGENTFROMTRIP = "UNASSIGN AGENT FROM TRIP";
    public final static String ASSIGNAGENTTOTRIP = "ASSIGN AGENT TO TRIP";
    public static final String OVERRIDETRIPAPPROVAL = "OVERRIDE APPROVAL FOR THE TRIP";
    public static final String ATTACHED_DOCUMENT = "ATTACHED DOCUMENT";
    public static final String CHANGETRAVELLERONTRIP = "CHANGE TRAVELLER ON TRIP";
    public static final String UPDATECOSTCENTRE = "UPDATECOSTCENTRE";
    public static final String DISBALECOSTCENTRE = "DISABLED COST CENTRE";
    /**
     * AUTOBOOK is a prefix of AUTOBOOK FAILURE, so a startsWith test for AUTO_BOOK would also
     * match failures, while equals keeps them apart.
     */
    public static final String AUTO_BOOK = "AUTOBOOK";
    public static final String AUTO_BOOK_FAIL = "AUTOBOOK FAILURE";
    public static final String AUTO_CANCEL = "AUTOCANCEL";
    public static final String AUTO_CANCEL_ERROR = "AUTO CANCEL ERROR";
    public static final String BOOKING_FAILED = "BOOKFAIL";
    public static final String DELETEFLIGHTSECTOR = "DELETEFLIGHTSECTOR";

    /**
     * Expected to hold one of the constants above, but any String, including null, is accepted.
     */
    private String eventType;
    private String eventDetail;
    /**
     * Kept by reference: the constructor and setter store the caller's Date object and the getter
     * returns that same object, so changing it elsewhere changes this event's time.
     */
    private Date occurredAt;
    /**
     * Both ids are boxed Longs and may be null, so callers must check before unboxing them.
     */
    private Long tripId;
    private Long memberId;

    /**
     * Leaves every field null until the setters fill it.
     */
    public TravelLogEvent() {
    }

    /**
     * Assigns the five arguments straight to the fields; tripId and memberId are adjacent Longs,
     * so passing them in swapped order compiles and is stored without complaint.
     */
    public TravelLogEvent(String eventType, String eventDetail,
            Date occurredAt, Long tripId, Long memberId) {
        this.eventType = eventType;
        this.eventDetail = eventDetail;
        this.occurredAt = occurredAt;
        this.tripId = tripId;
        this.memberId = memberId;
    }

    /**
     * @return the memberId
     */
    public Long getMemberId() {
        return memberId;
    }

    /**
     * @param memberId
     *            the memberId to set
     */
    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(Date occurredAt) {
        this.occurredAt = occurredAt;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
