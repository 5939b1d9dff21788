package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 *The SpecialServiceRequests element is a container for elements that capture the special requirements for an air booking other than food and seating requirements.
 */

public class SpecialServiceRequests {

    /**
     * Package-private, and null until the first add or set, so callers must check for null before
     * iterating.
     */
    ArrayList<SpecialServiceRequest> specialServiceRequests=null;

    public SpecialServiceRequests()
    {
    }

    /**
     * Appends in call order with no duplicate check.
     */
    public void addSpecialServiceRequest(SpecialServiceRequest spRq)
    {
        if (specialServiceRequests==null)
        {
           specialServiceRequests=new ArrayList<SpecialServiceRequest>();
        }

        specialServiceRequests.add(spRq);
    }

    public  ArrayList<SpecialServiceRequest> getSpecialServiceRequests() {
        return specialServiceRequests;
    }

    public void setSpecialServiceRequests(ArrayList<SpecialServiceRequest> specialServiceRequests) {
        this.specialServiceRequests = specialServiceRequests;
    }
}
