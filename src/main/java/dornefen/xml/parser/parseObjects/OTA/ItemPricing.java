/*
 * Collects the AirFareInfos for one priced item, together with two RPH reference strings,
 * ItemRPH_List and associatedItemRPH. The list is created on the first addAirFareInfos call, so
 * getAirFareInfos returns null until something is added.
 */
package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

public class ItemPricing {

   ArrayList<AirFareInfos> airFareInfos = null;
   private String ItemRPH_List = null;
   private String associatedItemRPH = null;

   public ItemPricing() {
   }

   public void addAirFareInfos(AirFareInfos airInfo) {

      if (airFareInfos == null) {
         airFareInfos = new ArrayList<AirFareInfos>();
      }
      airFareInfos.add(airInfo);



   }

   public ArrayList<AirFareInfos> getAirFareInfos() {
      return airFareInfos;
   }

   /**
    * Replaces the list outright. A later add appends to whatever list was passed here, and creates
    * a new one only if that was null.
    */
   public void setAirFareInfos(ArrayList<AirFareInfos> airFareInfos) {
      this.airFareInfos = airFareInfos;
   }

   public String getItemRPH_List() {
      return ItemRPH_List;
   }

   public void setItemRPH_List(String ItemRPH_List) {
      this.ItemRPH_List = ItemRPH_List;
   }

   public String getAssociatedItemRPH() {
      return associatedItemRPH;
   }

   public void setAssociatedItemRPH(String associatedItemRPH) {
      this.associatedItemRPH = associatedItemRPH;
   }
}
