/*
 * Holds the details of one flight segment as plain strings: times, flight number, airports with
 * their location codes, marketing and operating carriers, status and related codes. Every field
 * starts null and changes only through its setter. Nothing is parsed, checked or derived, so each
 * getter returns exactly the last value set, or null. Item collects these objects through addAir,
 * and OTA_TravelItineraryRS.isFlightsCheck takes a non-null air list on the first item to mean the
 * itinerary has flights.
 */
package dornefen.xml.parser.parseObjects.OTA;

public class Air {

   /**
    * Date-times stay as text in whatever format the setter received, so any comparison or sorting
    * must parse them first.
    */
   private String departureDateTime = null;
   private String arrivalDateTime = null;
   private String eTicketEligibility = null;
   private String flightNumber = null;
   private String resBookDesigCode = null;
   private String actionCode = null;
   /**
    * A count held as a String, so callers parse it themselves, and an unset value is null rather
    * than zero.
    */
   private String numberInParty = null;
   /**
    * Departure and arrival each have an airport field and a separate location-code field, and
    * setting one does not fill in the other.
    */
   private String departureAirport = null;
   private String departureAirportLocationCode = null;
   private String arrivalAirport = null;
   private String arrivalAirportLocationCode = null;
   private String airEquipType = null;
   private String marketingAirlineCode = null;
   private String marketingAirline = null;
   /**
    * The operating carrier fields are independent of the marketing ones, so if they are never set
    * they stay null and do not fall back to the marketing values.
    */
   private String operatingAirlineCode = null;
   private String operatingAirline = null;
   private String dateChange = null;
   private String flownIndicator = null;
   private String RPH = null;
   private String status = null;
   private String changeofGauge = null;
   private String confirmationNumber  = null;



   /**
    * Leaves every field null, and callers fill the object one setter at a time.
    */
   public Air() {
   }

   public String getActionCode() {
      return actionCode;
   }

   public String getAirEquipType() {
      return airEquipType;
   }

   public String getArrivalAirport() {
      return arrivalAirport;
   }

   public String getArrivalAirportLocationCode() {
      return arrivalAirportLocationCode;
   }

   public String getDateChange() {
      return dateChange;
   }

   public String getDepartureAirport() {
      return departureAirport;
   }

   public String getDepartureAirportLocationCode() {
      return departureAirportLocationCode;
   }

   public String getDepartureDateTime() {
      return departureDateTime;
   }

   public String getFlightNumber() {
      return flightNumber;
   }

   public String getFlownIndicator() {
      return flownIndicator;
   }

   public String getMarketingAirline() {
      return marketingAirline;
   }

   public String getMarketingAirlineCode() {
      return marketingAirlineCode;
   }

   public String getNumberInParty() {
      return numberInParty;
   }

   public String getResBookDesigCode() {
      return resBookDesigCode;
   }

   /**
    * Each setter stores the reference it is given, so passing null resets that field to its
    * initial state.
    */
   public void setActionCode(String actionCode) {
      this.actionCode = actionCode;
   }

   public void setAirEquipType(String airEquipType) {
      this.airEquipType = airEquipType;
   }

   public void setArrivalAirport(String arrivalAirport) {
      this.arrivalAirport = arrivalAirport;
   }

   public void setArrivalAirportLocationCode(String arrivalAirportLocationCode) {
      this.arrivalAirportLocationCode = arrivalAirportLocationCode;
   }

   public void setDateChange(String dateChange) {
      this.dateChange = dateChange;
   }

   public void setDepartureAirport(String departureAirport) {
      this.departureAirport = departureAirport;
   }

   public void setDepartureAirportLocationCode(String departureAirportLocationCode) {
      this.departureAirportLocationCode = departureAirportLocationCode;
   }

   public void setDepartureDateTime(String departureDateTime) {
      this.departureDateTime = departureDateTime;
   }

   public void setFlightNumber(String flightNumber) {
      this.flightNumber = flightNumber;
   }

   public void setFlownIndicator(String flownIndicator) {
      this.flownIndicator = flownIndicator;
   }

   public void setMarketingAirline(String marketingAirline) {
      this.marketingAirline = marketingAirline;
   }

   public void setMarketingAirlineCode(String marketingAirlineCode) {
      this.marketingAirlineCode = marketingAirlineCode;
   }

   public void setNumberInParty(String numberInParty) {
      this.numberInParty = numberInParty;
   }

   public void setResBookDesigCode(String resBookDesigCode) {
      this.resBookDesigCode = resBookDesigCode;
   }

   /**
    * Because of the capital E in these accessor names, JavaBeans introspection reports the
    * property as ETicketEligibility, not eTicketEligibility.
    */
   public String getETicketEligibility() {
      return eTicketEligibility;
   }

   public void setETicketEligibility(String eTicketEligibility) {
      this.eTicketEligibility = eTicketEligibility;
   }

   /**
    * For the same reason, the RPH property keeps its all-capitals name under introspection.
    */
   public String getRPH() {
      return RPH;
   }

   public void setRPH(String RPH) {
      this.RPH = RPH;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public String getOperatingAirline() {
      return operatingAirline;
   }

   public String getOperatingAirlineCode() {
      return operatingAirlineCode;
   }

   public void setOperatingAirline(String operatingAirline) {
      this.operatingAirline = operatingAirline;
   }

   public void setOperatingAirlineCode(String operatingAirlineCode) {
      this.operatingAirlineCode = operatingAirlineCode;
   }

   /**
    * Any code that looks this property up by name must match the lower-case "of" exactly.
    */
   public String getChangeofGauge() {
      return changeofGauge;
   }

   public void setChangeofGauge(String changeofGauge) {
      this.changeofGauge = changeofGauge;
   }

   public String getArrivalDateTime() {
      return arrivalDateTime;
   }

   public void setArrivalDateTime(String arrivalDateTime) {
      this.arrivalDateTime = arrivalDateTime;
   }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

}
