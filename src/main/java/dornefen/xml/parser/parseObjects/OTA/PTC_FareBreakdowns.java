package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 *The PTC_FareBreakdowns element is used to define the air fare for each passenger type in the booking.
 * The elements and attributes related to passenger data, ticketing data, and booking data are not mandatory to create a price,
 *  but the more detail that is added, the more accurate the air fare is returned in the response.
 */
public class PTC_FareBreakdowns {

    /**
     * This is a raw list that stays null until the first add or set. addPTC_FareBreakdowns only
     * inserts PTC_FareBreakdown items, but setPtc_FareBreakdowns accepts any list, so readers cast
     * each element.
     */
    private ArrayList ptc_FareBreakdowns=null;


    public PTC_FareBreakdowns() {

    }

    public void addPTC_FareBreakdowns(PTC_FareBreakdown ptc)
    {
        if (ptc_FareBreakdowns==null)
        {
           ptc_FareBreakdowns=new ArrayList();
        }

        ptc_FareBreakdowns.add(ptc);
    }


    public  ArrayList getPtc_FareBreakdowns()
    {
        return ptc_FareBreakdowns;
    }

    public void setPtc_FareBreakdowns(ArrayList list)
    {
        ptc_FareBreakdowns=list;
    }
}
