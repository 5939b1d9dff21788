package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 * The PTC_FareBreakdown element is used to define the pricing for a specific type of passenger within a PricedItinerary.
 * Information is included to define the fare that was applied in the computation of the fare amount.
 */

public class PTC_FareBreakdown {

    private String  pricingSource=null;
    /**
     * Quantity is kept as the raw string from the message and is not parsed here.
     */
    private String  passengerTypeQuantity=null;
    private String  passengerTypeQuantityCode=null;

    /**
     * Null until addFareBasisCode or setFareBasisCodes is called. Codes keep insertion order.
     */
    private ArrayList<String> fareBasisCodes=null;
    private PassengerFare passengerFare=null;


    public PTC_FareBreakdown() {
    }

     /**
      * Appends without checking for null or repeated codes, so duplicates are kept.
      */
     public void addFareBasisCode(String fareBasisCode)
    {
       if (fareBasisCodes==null)
        {
            fareBasisCodes=new ArrayList<String>();
        }

        fareBasisCodes.add(fareBasisCode);
    }


    public  ArrayList<String> getFareBasisCodes()
    {
        return fareBasisCodes;
    }

    public  PassengerFare getPassengerFare()
    {
        return passengerFare;
    }

    public String getPassengerTypeQuantity()
    {
        return passengerTypeQuantity;
    }

    public String getPassengerTypeQuantityCode()
    {
        return passengerTypeQuantityCode;
    }

    public String getPricingSource()
    {
        return pricingSource;
    }

    public void setFareBasisCodes(ArrayList<String> list)
    {
        fareBasisCodes=list;
    }

    public void setPassengerFare(PassengerFare fare)
    {
        passengerFare=fare;
    }

    public void setPassengerTypeQuantity(String value)
    {
        passengerTypeQuantity=value;
    }

    public void setPassengerTypeQuantityCode(String value)
    {
        passengerTypeQuantityCode=value;
    }

    public void setPricingSource(String value)
    {
        pricingSource=value;
    }
}
