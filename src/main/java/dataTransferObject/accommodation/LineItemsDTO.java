/*
 * Carries one invoice line item between layers as a category number, a free-text description and
 * an amount, with no validation.
 */
package dataTransferObject.accommodation;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line item captured against an accommodation invoice; category is the LineItemType id.
 */
public class LineItemsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so an unset category stays null instead of 0.
     */
    private Integer category;
    private String description;
    /**
     * BigDecimal keeps decimal amounts exact, e.g. 0.10 + 0.20 sums to exactly 0.30 with no binary
     * rounding.
     */
    private BigDecimal amount;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
