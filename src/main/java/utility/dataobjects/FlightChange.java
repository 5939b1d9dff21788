/*
 * Serializable record of one flight change: identifiers for the trip, reservation, airline, switch
 * and change itself, plus the PNR, an exact decimal cost, card details and a creation timestamp.
 * Every field starts null, and each getter and setter passes its value through unchanged.
 * getDisplayCreated is the only derived value; it reduces the timestamp to its date part for
 * display and falls back to an empty string.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.sql.Timestamp;

public class FlightChange
    implements Serializable {
  private Long tripID = null;
  private String pnr = null;
  private Long airlineID = null;
  private String airlineName = null;
  private Long flightChangeID = null;
  /**
   * BigDecimal holds the cost as an exact decimal, so a value such as 0.10 is not rounded the way
   * a double would round it.
   */
  private java.math.BigDecimal changeCost = null;
  private Timestamp created = null;
  private Long reservationID = null;
  private String ccType = null;
  private String ccNumber = null;
  private String ccHolderName = null;
  private Long switchID = null;
  private String switchName = null;

  public FlightChange() {
    // Only calls Object's constructor, so all fields keep their null defaults until a setter runs.
    super();
  }

  // Date part (yyyy-mm-dd) of the creation time, or empty when unset
  public String getDisplayCreated() {
    // The null check must come first, because calling toString on a missing timestamp would throw
    // a NullPointerException.
    if (created != null) {
      // Timestamp.toString begins with the zero-padded yyyy-mm-dd form, so the first ten
      // characters are exactly the date and the hh:mm:ss.fffffffff part is cut off.
      return created.toString().substring(0, 10);
    }
    return "";
  }

  public String getPnr() {
    return this.pnr;
  }

  public void setPnr(String pnr) {
    this.pnr = pnr;
  }

  public Long getAirlineID() {
    return this.airlineID;
  }

  public void setAirlineID(Long airlineID) {
    this.airlineID = airlineID;
  }

  public java.math.BigDecimal getChangeCost() {
    return this.changeCost;
  }

  public void setChangeCost(java.math.BigDecimal changeCost) {
    this.changeCost = changeCost;
  }

  public Timestamp getCreated() {
    return this.created;
  }

  public void setCreated(Timestamp created) {
    this.created = created;
  }

  public Long getFlightChangeID() {
    return this.flightChangeID;
  }

  public void setFlightChangeID(Long flightChangeID) {
    this.flightChangeID = flightChangeID;
  }

  public Long getReservationID() {
    return this.reservationID;
  }

  public void setReservationID(Long reservationID) {
    this.reservationID = reservationID;
  }

  public String getCcHolderName() {
    return this.ccHolderName;
  }

  public void setCcHolderName(String ccHolderName) {
    this.ccHolderName = ccHolderName;
  }

  public String getCcNumber() {
    return this.ccNumber;
  }

  public void setCcNumber(String ccNumber) {
    this.ccNumber = ccNumber;
  }

  public String getCcType() {
    return this.ccType;
  }

  public void setCcType(String ccType) {
    this.ccType = ccType;
  }

  public Long getTripID() {
    return this.tripID;
  }

  public void setTripID(Long tripID) {
    this.tripID = tripID;
  }

  public Long getSwitchID() {
    return this.switchID;
  }

  public void setSwitchID(Long switchID) {
    this.switchID = switchID;
  }

  public String getSwitchName() {
    return this.switchName;
  }

  public void setSwitchName(String switchName) {
    this.switchName = switchName;
  }

  public String getAirlineName() {
    return this.airlineName;
  }

  public void setAirlineName(String airlineName) {
    this.airlineName = airlineName;
  }

}
