package dornefen.xml.parser.parseObjects.OTA;

/**
 * The SpecialServiceRequest element defines the special request for the traveler.
 */

public class SpecialServiceRequest {

    private String SSRCode=null;//a code (name) defining the type of special service requested (e.g. AVML=Vegetarian HNML=Hindu meal)
    private String travelerRefNumberRPHList=null;//the RPH array index reference to the traveler(s) favoring this request
    private String flightRefNumberRPHList=null;//the RPH array index reference to the flight(s) favoring this request
    private String airlineCode=null;
    private String airlineCodeContext=null;
    private String text=null;//  free form text data (for example, the name of a special meal)

    public SpecialServiceRequest() {

    }




    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineCodeContext() {
        return airlineCodeContext;
    }

    /**
     * Trims surrounding whitespace. A null value makes trim throw, and the catch then returns the
     * null unchanged.
     */
    public  String getFlightRefNumberRPHList() {
        try
       {
        return flightRefNumberRPHList.trim();
       }
        catch (Exception e)
        {
        return flightRefNumberRPHList;
       }

    }

    /**
     * Trimmed like getFlightRefNumberRPHList, and null comes back as null.
     */
    public String getSSRCode() {
        try
         {
         return SSRCode.trim();
         }
          catch (Exception e)
         {
         return SSRCode;
         }
    }


    /**
     * Returns at most the first 13 characters, e.g. "VEGETARIAN MEAL" comes back as "VEGETARIAN
     * ME". The stored text itself is not shortened.
     */
    public String getText() {
        try
        {
          if (text.length()>13)
           {
              return text.substring(0,13);
           }
        }
       catch (Exception e)
         {
          // a null text is returned unchanged
         }

        return text;
    }


    /**
     * Trimmed like the other reference lists, and null is returned as null.
     */
    public String getTravelerRefNumberRPHList() {
         try
        {
          return travelerRefNumberRPHList.trim();
        }
         catch (Exception e)
        {
        return travelerRefNumberRPHList;
        }
    }


    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineCodeContext(String airlineCodeContext) {
        this.airlineCodeContext = airlineCodeContext;
    }


    public void setFlightRefNumberRPHList(String flightRefNumberRPHList) {
        this.flightRefNumberRPHList = flightRefNumberRPHList;
    }

    public void setSSRCode(String SSRCode) {
        this.SSRCode = SSRCode;
    }

    /**
     * Stored in full. The 13-character limit applies only when reading.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTravelerRefNumberRPHList(String travelerRefNumberRPHList) {
        this.travelerRefNumberRPHList = travelerRefNumberRPHList;
    }
}
