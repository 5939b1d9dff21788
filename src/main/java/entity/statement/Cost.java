/*
 * Stores an amount of money in a currency for one statement item, linked through a statementitemid
 * column held in this table.
 */
package entity.statement;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

@Entity
public class Cost implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Amount and currency are kept in separate fields; nothing here converts the amount or checks
     * the currency code.
     */
    private BigDecimal amount;
    private Long id;
    private StatementItem statementItem;
    private String currency;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Cost owns this one-to-one: the foreign key statementitemid lives in this table, so the item
     * is linked by setting it here, and with no cascade it must already be persisted.
     */
    @OneToOne
    @JoinColumn(name = "statementitemid")
    public StatementItem getStatementItem() {
        return statementItem;
    }

    public void setStatementItem(StatementItem statementItem) {
        this.statementItem = statementItem;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
