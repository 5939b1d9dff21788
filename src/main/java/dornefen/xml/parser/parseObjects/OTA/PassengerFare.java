/*
 * Holds one passenger type's fare: base and total amounts with currency code and decimal places, a
 * list of Tax entries, and extra values such as VAT, airport tax, published fare, cost reason and
 * an international flag. Amounts are kept as decimal strings, and the add methods build a running
 * sum by parsing the stored value and the new one with BigDecimal and storing the sum back as
 * text. A null or empty stored amount counts as zero, so the first add stores the new value in
 * canonical form. Setters overwrite without any checks.
 */
package dornefen.xml.parser.parseObjects.OTA;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The PassengerFare element is used to reply the fare information for a specific passenger type.
 */
public class PassengerFare {

    private String baseFareAmount=null;
    private String baseFareCurrencyCode=null;
    private String baseFareDecimalPlaces=null;

    /**
     * Stays null until addTaxes or setTaxes runs, so readers must handle a null list rather than
     * an empty one.
     */
    private ArrayList<Tax> taxes=null;


    private String totalFareAmount=null;
    private String totalFareCurrencyCode=null;
    private String totalFareDecimalPlaces=null;

    //extra
    private String publishedFare=null;
    private String costReason=null;
    private String VAT=null;
    private String airportTax=null;
    /**
     * Defaults to false; only setInternational changes it.
     */
    private boolean isInternational =false;



    /**
     * Adds newVat to the stored VAT as exact decimals; for example, a stored "100.00" plus "15.5"
     * gives "115.50", because the sum keeps the larger scale of the two values.
     */
    public void addVat(String newVat)
    {
         try
        {
          // Null or empty counts as zero; this assignment happens before parsing, so if newVat is
          // null or not a number the field is left as "0" rather than its earlier null or empty
          // value.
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
         // Parse failures are only printed, so the caller gets no signal and the stored value is
         // otherwise unchanged.
         e.printStackTrace();
        }



    }


     /**
      * Same accumulation as addVat, applied to the base fare amount.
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
       * Same accumulation as addVat, applied to the total fare amount; base and total are summed
       * separately and never checked against each other.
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
     * Same accumulation as addVat, applied to the airport tax.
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

     public void addTaxes(Tax tax)
    {
        if (taxes==null)
        {
            taxes=new ArrayList<Tax>();
        }

        taxes.add(tax);
    }





    public String getBaseFareAmount()
    {
        return baseFareAmount;
    }

    public ArrayList<Tax>  getTaxes()
    {
        return taxes;
    }

    public String getTotalFareAmount()
    {
        return totalFareAmount;
    }

    public String getTotalFareCurrencyCode()
    {
        return totalFareCurrencyCode;
    }

    public String getTotalFareDecimalPlaces()
    {
        return totalFareDecimalPlaces;
    }

    public void setBaseFareAmount(String value)
    {
        baseFareAmount=value;
    }

    public void setTaxes(ArrayList<Tax> list)
    {
        taxes=list;
    }

    public void setTotalFareAmount(String value)
    {
        totalFareAmount=value;
    }

    public void setTotalFareCurrencyCode(String value)
    {
       totalFareCurrencyCode=value;
    }

    public void setTotalFareDecimalPlaces(String value)
    {
        totalFareDecimalPlaces=value;
    }

    public String getPublishedFare() {
        return publishedFare;
    }

    public void setPublishedFare(String publishedFare) {
        this.publishedFare = publishedFare;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean international) {
        isInternational = international;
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

    public String getBaseFareCurrencyCode()
    {
        return baseFareCurrencyCode;
    }

    public String getBaseFareDecimalPlaces()
    {
        return baseFareDecimalPlaces;
    }

    public void setBaseFareCurrencyCode(String value)
    {
        baseFareCurrencyCode=value;
    }

    public void setBaseFareDecimalPlaces(String value)
    {
        baseFareDecimalPlaces=value;
    }

    public String getCostReason() {
        return costReason;
    }

    public void setCostReason(String costReason) {
        this.costReason = costReason;
    }
}
