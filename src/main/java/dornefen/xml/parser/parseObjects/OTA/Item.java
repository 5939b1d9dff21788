/*
 * Gathers the parts of one reservation item: a typed list of Air segments, raw lists for Hotel and
 * Vehicle objects, a flight group id and a string with a fixed default text. Each add method
 * creates its list on first use, so an untouched list reads back as null, not empty.
 */
package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

public class Item {

   ArrayList<Air> air = null;
   ArrayList hotel = null;
   ArrayList vehicle = null;
   private Long flightGrpId = null;
   private String testString = "Hello World 3";

   public Item() {
   }

   /**
    * The first call allocates the list, and later calls append in call order.
    */
   public void addAir(Air airObject) {
      if (air == null) {
         air = new ArrayList<Air>();
      }
      air.add(airObject);
   }

   public void addHotel(Hotel hotelObject) {
      if (hotel == null) {
         hotel = new ArrayList();
      }
      hotel.add(hotelObject);
   }


   public void addVehicle(Vehicle vehicleObject) {
      if (vehicle == null) {
         vehicle = new ArrayList();
      }
      vehicle.add(vehicleObject);
   }

   public ArrayList<Air> getAir() {
      return air;
   }

   /**
    * Replaces the list outright. Later addAir calls append to the list passed in here, or create a
    * new one if null was passed.
    */
   public void setAir(ArrayList<Air> air) {
      this.air = air;
   }

   public ArrayList getHotel() {
      return hotel;
   }

   public ArrayList getVehicle() {
      return vehicle;
   }

   public void setHotel(ArrayList hotel) {
      this.hotel = hotel;
   }

   public void setVehicle(ArrayList vehicle) {
      this.vehicle = vehicle;
   }

   public String getTestString() {
      return testString;
   }

   public void setTestString(String testString) {
      this.testString = testString;
   }

   public Long getFlightGrpId() {
      return flightGrpId;
   }

   public void setFlightGrpId(Long flightGrpId) {
      this.flightGrpId = flightGrpId;
   }

}
