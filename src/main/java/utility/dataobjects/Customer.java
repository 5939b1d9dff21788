/*
 * Holds one passenger entry for a trip: name and name type, email, phone list, reservation ids,
 * flight group, passenger code, order number and trip ids. The phone and reservation lists start
 * null and are created by the first add call, so their getters return null until something is
 * added or set.
 */
package utility.dataobjects;

import java.util.ArrayList;

public class Customer {
    private String  RPH = null;
    /**
     * Primitive int, so it reads 0 until set rather than null like the other fields.
     */
    private int orderInXml = 0;
    private String tripId = null;
    private String orderNumber = null;
    private String nameType = null;
    private String  givenName = null;
    private String  surname = null;
    private ArrayList telephoneList = null;
    private String  email = null;
    private Long flightGrpId = null;
    private ArrayList reservationIds = null;
    private String ptc = null;
    /**
     * Held as a String here, while ContactObject keeps the same-named value as a Long; callers
     * moving it between them must convert.
     */
    private String tripTravellerMapId = null;

    public Customer() {
        super();

    }

    /**
     * Appends without checking, so duplicates and null are kept in insertion order.
     */
    public void addTelephoneNumbers(Telephone telephone) {
        if(telephoneList == null) {
            telephoneList = new ArrayList();
        }
        telephoneList.add(telephone);

    }

    /**
     * Same lazy creation as addTelephoneNumbers; ids are boxed Longs and repeats are kept.
     */
    public void addreservationIds(Long resId) {
        if(reservationIds == null) {
            reservationIds = new ArrayList();
        }
        reservationIds.add(resId);

    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getNameType() {
        return nameType;
    }

    public String getRPH() {
        return RPH;
    }

    public String getSurname() {
        return surname;
    }

    public ArrayList getTelephoneList() {
        return telephoneList;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public void setNameType(String value) {
        this.nameType = value;
    }

    public void setRPH(String value) {
        this.RPH = value;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    /**
     * Stores the caller's list itself, so later addTelephoneNumbers calls append to that same
     * list; null resets it, so the next add starts a new one.
     */
    public void setTelephoneList(java.util.ArrayList newTelephoneList) {
        telephoneList = newTelephoneList;
    }

    public java.lang.String getOrderNumber() {
        return orderNumber;
    }

    public java.lang.String getTripId() {
        return tripId;
    }

    public void setOrderNumber(java.lang.String newOrderNumber) {
        orderNumber = newOrderNumber;
    }

    public void setTripId(java.lang.String newTripId) {
        tripId = newTripId;
    }

    public java.lang.Long getFlightGrpId() {
        return flightGrpId;
    }

    public void setFlightGrpId(java.lang.Long value) {
        this.flightGrpId = value;
    }

    public ArrayList getReservationIds() {
        return reservationIds;
    }

    public void setReservationIds(java.util.ArrayList list) {
        this.reservationIds = list;
    }

    public java.lang.String getPtc() {
        return ptc;
    }

    public void setPtc(java.lang.String newPtc) {
        ptc = newPtc;
    }

    public java.lang.String getTripTravellerMapId() {
        return tripTravellerMapId;
    }

    public void setTripTravellerMapId(java.lang.String newTripTravellerMapId) {
        tripTravellerMapId = newTripTravellerMapId;
    }

    public int getOrderInXml() {
        return orderInXml;
    }

    public void setOrderInXml(int newOrderInXml) {
        orderInXml = newOrderInXml;
    }
}
