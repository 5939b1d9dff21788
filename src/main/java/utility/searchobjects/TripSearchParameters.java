package utility.searchobjects;

/**
 * The parameters of a quick trip search: the free text searched for and, for agency users, the travel agency whose companies' trips may be shown.
 */
public class TripSearchParameters {

    private String globalSearchString;
    private Long travelAgencyID;

    public String getGlobalSearchString() {
        return globalSearchString;
    }

    public void setGlobalSearchString(String globalSearchString) {
        this.globalSearchString = globalSearchString;
    }

    public Long getTravelAgencyID() {
        return travelAgencyID;
    }

    public void setTravelAgencyID(Long travelAgencyID) {
        this.travelAgencyID = travelAgencyID;
    }
}
