/*
 * Response wrapper around a list of LatestOrder entries; the list starts empty rather than null,
 * until the setter replaces it, possibly with null.
 */
package session.service.orders;

import java.util.ArrayList;
import java.util.List;

public class LatestOrdersForSpecifiedPeriodResponse {
    public List<LatestOrder> getLatestOrders() {
        return latestOrders;
    }

    public void setLatestOrders(List<LatestOrder> latestOrders) {
        this.latestOrders = latestOrders;
    }

    List<LatestOrder> latestOrders = new ArrayList<>();


    public LatestOrdersForSpecifiedPeriodResponse() {
    }
}
