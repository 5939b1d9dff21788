/*
 * Keeps one line of a card issuer's statement in text form, with a debit or credit marker, an
 * order number and a supplier, linked to its statement and to the statement item built from it.
 * Every value other than the id and the two links is a String, so nothing is parsed or checked
 * when a row is stored.
 */
package entity.statement;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class OriginalDinersLineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerName;
    private String transAmount;
    /**
     * The direction is stored in its own column beside transAmount; code that totals amounts has
     * to read both, since nothing here combines them.
     */
    private String debitOrCredit;
    private String referenceNumber;
    private Statement statement;
    private Long id;
    private String transDate;
    private String transType;
    private String orderNumber;
    private StatementItem statementItem;
    private String supplier;
    private String processDate;
    private String cardNumber;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getDebitOrCredit() {
        return debitOrCredit;
    }

    public void setDebitOrCredit(String debitOrCredit) {
        this.debitOrCredit = debitOrCredit;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Many lines share one statement through statementid, and with no cascade the statement must
     * already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "statementid")
    public Statement getStatement() {
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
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
     * Dates are plain strings, so ordering or range filters on them compare text, not time.
     */
    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Several lines may point to one statement item; the field stays null until a line is linked.
     */
    @ManyToOne
    @JoinColumn(name = "statementitemid")
    public StatementItem getStatementItem() {
        return statementItem;
    }

    public void setStatementItem(StatementItem statementItem) {
        this.statementItem = statementItem;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
