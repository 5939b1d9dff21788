/*
 * Groups the period bounds, the company filter and a result cap; every field but the URI list
 * starts null, and the list starts empty, ready for adds through its getter.
 */
package session.service.orders;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks for at most limit orders created between start and end, newest first, of the given companies.
 */
public class LatestOrdersForSpecifiedPeriodRequest {

    private Calendar start;
    private Calendar end;
    /**
     * The getter hands out this list itself, so callers can add URIs without calling the setter.
     */
    private List<URI> companyUriList = new ArrayList<URI>();
    private Integer limit;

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

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
