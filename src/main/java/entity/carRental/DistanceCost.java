/*
 * Stores one distance band of a price, a cost in a currency charged for distances from minDistance
 * to maxDistance in the given unit, as a JPA entity mapped through its getters.
 */
package entity.carRental;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class DistanceCost implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String unit;
    private Integer maxDistance;
    private Integer minDistance;
    private BigDecimal cost;
    private String currency;

    public DistanceCost() {
    }

    /**
     * Takes the bounds first, minimum before maximum, then unit, cost and currency. The id stays
     * null until the entity is persisted, and nothing here checks that the minimum lies below the
     * maximum.
     */
    public DistanceCost(Integer minDistance, Integer maxDistance, String unit, BigDecimal cost, String currency) {
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.unit = unit;
        this.cost = cost;
        this.currency = currency;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public Integer getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(Integer minDistance) {
        this.minDistance = minDistance;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
