/*
 * Carries one boxed count; being an Integer, it is null until set, which a reader must tell apart
 * from a count of zero.
 */
package session.service.orders;

/**
 * The number of orders created in the period.
 */
public class TotalNumberOfOrdersForSpecifiedPeriodResponse {

    private Integer totalNumberOfOrders;

    public TotalNumberOfOrdersForSpecifiedPeriodResponse() {
    }

    /**
     * Sets the count in one step.
     */
    public TotalNumberOfOrdersForSpecifiedPeriodResponse(Integer totalNumberOfOrders) {
        this.totalNumberOfOrders = totalNumberOfOrders;
    }

    public Integer getTotalNumberOfOrders() {
        return totalNumberOfOrders;
    }

    public void setTotalNumberOfOrders(Integer totalNumberOfOrders) {
        this.totalNumberOfOrders = totalNumberOfOrders;
    }
}
