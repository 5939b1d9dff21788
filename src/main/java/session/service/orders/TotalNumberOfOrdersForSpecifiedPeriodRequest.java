/*
 * Same period and company fields as the latest-orders request, without the result cap; start and
 * end start null.
 */
package session.service.orders;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks how many orders the given companies created between start and end.
 */
public class TotalNumberOfOrdersForSpecifiedPeriodRequest {

    private Calendar start;
    private Calendar end;
    /**
     * Starts empty and is handed out by reference, so adding to the returned list changes this
     * request.
     */
    private List<URI> companyUriList = new ArrayList<URI>();

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public List<URI> getCompanyUriList() {
        return companyUriList;
    }

    public void setCompanyUriList(List<URI> companyUriList) {
        this.companyUriList = companyUriList;
    }
}
