package dornefen.xml.parser.parseObjects.OTA;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The ItinTotalFare element contains all of the price information associated with a given sell message or response.
 * This element is also replied in response to the Pricing message and is populated based on the level of detail
 * required for the pricing request. The general philosophy is to populate this element based on the level of the input
 * detail. If the price request does not contain booking or traveler details, the summary level prices should be
 * populated. If the request does include passenger, ticketing, or booking detail, the more detailed price information
 * should be populated.
 */

public class ItinTotalFare {

    /**
     * Amounts are kept as decimal strings and summed with BigDecimal by the add methods. Currency
     * codes and decimal places are stored separately and play no part in those sums.
     */
    private String baseFareAmount=null;
    private String baseFareCurrencyCode=null;
    private String baseFareDecimalPlaces=null;

    /**
     * This is a raw list. addTaxes only inserts Tax objects, but setTaxes accepts any list, so
     * readers cast each element.
     */
    private ArrayList taxes=null;

    private String VAT=null;
    private String airportTax=null;

    private String totalFareAmount=null;
    private String totalCurrencyCode=null;
    private String totalDecimalPlaces=null;

    private String savings=null;

    public ItinTotalFare() {
    }

    /**
     * Adds newVat to the running VAT exactly, e.g. "10.50" plus "2.5" gives "13.00", taking the
     * scale of the wider operand. A null or empty current VAT counts as zero.
     */
    public void addVat(String newVat)
    {
         try
        {
          // The reset comes before parsing, so even a null or malformed newVat turns a null VAT
          // into "0".
          if ((VAT==null) || (VAT.equals("")))
           {
               VAT="0";
           }

          BigDecimal oldVatDec=new BigDecimal(VAT);
          BigDecimal newVatDec=new BigDecimal(newVat);
          oldVatDec=oldVatDec.add(newVatDec);
          VAT=oldVatDec.toString();
        }
       catch (Exception e)
        {
         // Any parse failure, including a null argument, is printed and swallowed, and the
         // previous total is kept.
         e.printStackTrace();
        }



    }


     /**
      * Accumulates into baseFareAmount the same way addVat does, with the same zero and failure
      * handling.
      */
     public void addBaseFare(String newBase)
    {
        try
        {
          if ((baseFareAmount==null) || (baseFareAmount.equals("")))
           {
               baseFareAmount="0";
           }

          BigDecimal oldBaseDec=new BigDecimal(baseFareAmount);
          BigDecimal newBaseDec=new BigDecimal(newBase);
          oldBaseDec=oldBaseDec.add(newBaseDec);
          baseFareAmount=oldBaseDec.toString();
        }
       catch (Exception e)
        {
         e.printStackTrace();
        }

    }


      /**
       * Accumulates the same way. The total is summed on its own and is not derived from base
       * fare, taxes, VAT or airport tax.
       */
      public void addTotalFare(String newTotal)
    {
        try
        {
          if ((totalFareAmount==null) || (totalFareAmount.equals("")))
           {
               totalFareAmount="0";
           }

          BigDecimal oldTotalDec=new BigDecimal(totalFareAmount);
          BigDecimal newTotalDec=new BigDecimal(newTotal);
          oldTotalDec=oldTotalDec.add(newTotalDec);
          totalFareAmount=oldTotalDec.toString();
        }
       catch (Exception e)
        {
         e.printStackTrace();
        }
    }

    /**
     * Accumulates into airportTax the same way addVat does.
     */
    public void addAirportTax(String newAirTax)
    {
        try
        {
          if ((airportTax==null) || (airportTax.equals("")))
           {
               airportTax="0";
           }

          BigDecimal oldAirDec=new BigDecimal(airportTax);
          BigDecimal newAirDec=new BigDecimal(newAirTax);
          oldAirDec=oldAirDec.add(newAirDec);
          airportTax=oldAirDec.toString();
        }
       catch (Exception e)
        {
         e.printStackTrace();
        }
    }

     /**
      * Creates the list on first use, so getTaxes returns null until a tax is added or a list is
      * set.
      */
     public void addTaxes(Tax tax)
    {
        if (taxes==null)
        {
            taxes=new ArrayList();
        }

        taxes.add(tax);
    }



    public String getBaseFareAmount()
    {
        return baseFareAmount;
    }

    public String getBaseFareCurrencyCode()
    {
        return baseFareCurrencyCode;
    }

    public String getBaseFareDecimalPlaces()
    {
        return baseFareDecimalPlaces;
    }

    public void setBaseFareAmount(String value)
    {
        baseFareAmount=value;
    }

    public void setBaseFareCurrencyCode(String value)
    {
        baseFareCurrencyCode=value;
    }

    public void setBaseFareDecimalPlaces(String value)
    {
        baseFareDecimalPlaces=value;
    }

    public ArrayList getTaxes()
    {
        return taxes;
    }

    public  String getTotalCurrencyCode()
    {
        return totalCurrencyCode;
    }

    public  String getTotalDecimalPlaces()
    {
        return totalDecimalPlaces;
    }

    public  String getTotalFareAmount()
    {
        return totalFareAmount;
    }

    public void setTaxes(ArrayList list)
    {
        taxes=list;
    }

    public void setTotalCurrencyCode(String value)
    {
        totalCurrencyCode=value;
    }

    public void setTotalDecimalPlaces(String value)
    {
        totalDecimalPlaces=value;
    }

    public void setTotalFareAmount(String value)
    {
        totalFareAmount=value;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public String getAirportTax() {
        return airportTax;
    }

    public String getVAT() {
        return VAT;
    }

    public void setAirportTax(String airportTax) {
        this.airportTax = airportTax;
    }

    public void setVAT(String VAT) {
        this.VAT = VAT;
    }

}
