/*
 * Each row carries a description, a decimal amount and a many-to-one link to its LineItemType
 * through the lineitemtypeid column. The row has no field leading back to its Invoice, since
 * Invoice writes the invoiceid foreign key from its own side.
 */
package entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * One captured amount of an Invoice, categorised by its LineItemType.
 */
@Entity
public class LineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long lineItemId;
    private String description;
    /**
     * An exact decimal; sign and scale are not checked here.
     */
    private BigDecimal amount;
    private LineItemType lineItemType;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(Long lineItemId) {
        this.lineItemId = lineItemId;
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

    /**
     * No cascade, so the LineItemType must already exist. Many items can share one type row.
     */
    @ManyToOne
    @JoinColumn(name = "lineitemtypeid")
    public LineItemType getLineItemType() {
        return lineItemType;
    }

    public void setLineItemType(LineItemType lineItemType) {
        this.lineItemType = lineItemType;
    }
}
