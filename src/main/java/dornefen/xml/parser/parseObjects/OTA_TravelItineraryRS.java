/*
 * Collects the parsed result of a travel itinerary response. It holds trip, PNR, GUID and
 * booking-engine identifiers, customer records, the itinerary with its reservation items, the
 * travel cost, error and warning details and the raw response XML. Its lists are created on the
 * first add, so they read back as null until something is added. isFlightsCheck walks from the
 * itinerary to the first item of the first reservation entry and reports whether that item holds
 * an air list.
 */
package dornefen.xml.parser.parseObjects;

import java.util.ArrayList;

import dornefen.xml.parser.parseObjects.OTA.Item;
import dornefen.xml.parser.parseObjects.OTA.ItineraryInfo;
import dornefen.xml.parser.parseObjects.OTA.ReservationItems;
import dornefen.xml.parser.parseObjects.OTA.TravelCost;

import utility.dataobjects.Customer;

public class OTA_TravelItineraryRS {

   private String tripId = null;
   private String PNR = null;
   private String GUID = null;
   private String bookingEngine = null;
   private String bookingEngineId = null;
   private ArrayList<Customer> customerInfos = null;
   private ItineraryInfo itinObject = null;
   private TravelCost travelCost = null;


   private String custRPH = null;
   private String tempPubFare = null;
   private String tempFareReason = null;

   private String errorMessage = null;
   private String errorType = null;
   /**
    * A raw list: addWarning adds only strings, but setWarnings can install any ArrayList.
    */
   private ArrayList warnings = null;
   /**
    * Defaults to false and changes only through setNoFaresError.
    */
   private boolean noFaresError = false;
   private String responseXML = null;
   private String updatedBy = null;


   public OTA_TravelItineraryRS() {
   }

   /**
    * Creates the customer list on first use and appends in call order.
    */
   public void addCustomerInfos(Customer customer) {
      if (customerInfos == null) {
         customerInfos = new ArrayList<Customer>();
      }
      customerInfos.add(customer);
   }

   public void addWarning(String warning) {
      if (warnings == null) {
         warnings = new ArrayList();
      }
      warnings.add(warning);
   }

   public ArrayList<Customer> getCustomerInfos() {
      return customerInfos;
   }

   /**
    * Replaces the list. Later addCustomerInfos calls append to this list, or start a new one if it
    * is null.
    */
   public void setCustomerInfos(ArrayList<Customer> list) {
      this.customerInfos = list;
   }

   public ItineraryInfo getItinObject() {
      return itinObject;
   }

   public void setItinObject(ItineraryInfo itinObject) {
      this.itinObject = itinObject;
   }

   public String getErrorMessage() {
      return errorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   public String getPNR() {
      return PNR;
   }

   public void setPNR(String PNR) {
      this.PNR = PNR;
   }

   public String getBookingEngine() {
      return bookingEngine;
   }

   public void setBookingEngine(String bookingEngine) {
      this.bookingEngine = bookingEngine;
   }

   public String getCustRPH() {
      return custRPH;
   }

   public void setCustRPH(String custRPH) {
      this.custRPH = custRPH;
   }

   public String getTempPubFare() {
      return tempPubFare;
   }

   public void setTempPubFare(String tempPubFare) {
      this.tempPubFare = tempPubFare;
   }

   public String getTempFareReason() {
      return tempFareReason;
   }

   public void setTempFareReason(String tempFareReason) {
      this.tempFareReason = tempFareReason;
   }


   /**
    * Returns true only when itinObject's reservation-item list has a ReservationItems at index 0,
    * whose item list has an Item at index 0 with a non-null air list. For example, an item that
    * received one addAir call gives true, while an empty reservation-item list gives false.
    */
   public boolean isFlightsCheck(){
        try{
            ArrayList resItemsArray = itinObject.getReservationItems();
                    ReservationItems resItems = (ReservationItems)resItemsArray.get(0);

            ArrayList itemsArray = resItems.getItems();
            Item item = (Item)itemsArray.get(0);

            // Checks only that the list exists, so an Item given an empty list through setAir
            // still counts as having flights.
            if (item.getAir()!=null){
                return true;
            }
            else{
                return false;
            }
        }
        catch(Exception e){
            // Any failure along the path, such as a null itinObject, an empty list or an element
            // of another type, is reported as no flights and is not passed to the caller.
            return false;
        }
   }

   public TravelCost getTravelCost() {
      return travelCost;
   }

   public void setTravelCost(TravelCost cost) {
      this.travelCost = cost;
   }



   public ArrayList getWarnings() {
      return warnings;
   }

   public void setWarnings(ArrayList warnings) {
      this.warnings = warnings;
   }

   public boolean isNoFaresError() {
      return noFaresError;
   }

   public void setNoFaresError(boolean noFaresError) {
      this.noFaresError = noFaresError;
   }

   public String getGUID() {
      return GUID;
   }

   public void setGUID(String GUID) {
      this.GUID = GUID;
   }

   public String getResponseXML() {
      return responseXML;
   }

   public void setResponseXML(String responseXML) {
      this.responseXML = responseXML;
   }

   /**
    * @return the updatedBy
    */
   public String getUpdatedBy() {
      return updatedBy;
   }

   /**
    * @param updatedBy the updatedBy to set
    */
   public void setUpdatedBy(String updatedBy) {
      this.updatedBy = updatedBy;
   }

   public String getBookingEngineId() {
      return bookingEngineId;
   }

   public void setBookingEngineId(String bookingEngineId) {
      this.bookingEngineId = bookingEngineId;
   }

   public String getErrorType() {
      return errorType;
   }

   public void setErrorType(String errorType) {
      this.errorType = errorType;
   }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
   
}
