package session.facade;

import java.util.Calendar;

/**
 * Asks for the trips of one traveller (a Person id) that overlap the period from startDate to endDate; either bound may be null for an open end.
 */
public class GetTravelerTripsRequest {

    private Long personId;
    private Calendar startDate;
    private Calendar endDate;

    public GetTravelerTripsRequest() {
    }

    public GetTravelerTripsRequest(Long personId, Calendar startDate, Calendar endDate) {
        this.personId = personId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }
}
