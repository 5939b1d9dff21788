/*
 * Has no fields or behaviour, and Item stores instances of it through addHotel.
 */
package dornefen.xml.parser.parseObjects.OTA;

public class Hotel {

   public Hotel() {
   }

}
