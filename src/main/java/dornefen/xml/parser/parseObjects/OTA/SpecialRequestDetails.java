package dornefen.xml.parser.parseObjects.OTA;

/**
 * The SpecialRequestDetails element holds the special service requests of the traveler.
 */

public class SpecialRequestDetails {

    /**
     * Package-private, and null until setSpecialServiceRequests is called.
     */
    SpecialServiceRequests specialServiceRequests=null;


    public SpecialRequestDetails()
    {
    }

    public  SpecialServiceRequests getSpecialServiceRequests() {
        return specialServiceRequests;
    }

    public void setSpecialServiceRequests(SpecialServiceRequests specialServiceRequests) {
        this.specialServiceRequests = specialServiceRequests;
    }
}
