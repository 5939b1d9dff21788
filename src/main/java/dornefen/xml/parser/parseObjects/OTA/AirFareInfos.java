/*
 * Groups the pricing data for one priced item: a pricing-source string, an ItinTotalFare and a
 * PTC_FareBreakdowns object, all null until set. ItemPricing keeps a list of these objects, filled
 * through addAirFareInfos.
 */
package dornefen.xml.parser.parseObjects.OTA;

public class AirFareInfos {

   private String pricingSource = null;
   private ItinTotalFare itinTotFare = null;
   private PTC_FareBreakdowns ptc_FareBreakdowns = null;


   public AirFareInfos() {
   }

   /**
    * Returns the stored reference itself, so changes made through it show up in this object.
    */
   public ItinTotalFare getItinTotFare() {
      return itinTotFare;
   }

   public PTC_FareBreakdowns getPtc_FareBreakdowns() {
      return ptc_FareBreakdowns;
   }

   public void setItinTotFare(ItinTotalFare itinTotFare) {
      this.itinTotFare = itinTotFare;
   }

   public void setPtc_FareBreakdowns(PTC_FareBreakdowns ptc_FareBreakdowns) {
      this.ptc_FareBreakdowns = ptc_FareBreakdowns;
   }

   public String getPricingSource() {
      return pricingSource;
   }

   public void setPricingSource(String pricingSource) {
      this.pricingSource = pricingSource;
   }

}
