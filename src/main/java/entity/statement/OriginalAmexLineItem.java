/*
 * Keeps one line of a card issuer's statement in text form, linked to the statement it came from
 * and to the statement item built from it. Every value other than the id and the two links is a
 * String, so amounts, dates and numbers are stored exactly as given, with no parsing or checking
 * on the way in. Any conversion is left to the code that reads these rows.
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
public class OriginalAmexLineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as text, so the amount keeps whatever sign and formatting it arrived with; sums or
     * comparisons need a parse first.
     */
    private String transAmount;
    private String refNumber;
    private String controlAccount;
    private String reference;
    private Statement statement;
    private Long id;
    /**
     * The dates are text too, so sorting on these columns orders them as strings, not by time.
     */
    private String transDate;
    private String accountName;
    private String accountNumber;
    private String transType;
    private String description;
    private StatementItem statementItem;
    private String plasticNumber;
    private String statementPeriod;
    private String processDate;

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getControlAccount() {
        return controlAccount;
    }

    public void setControlAccount(String controlAccount) {
        this.controlAccount = controlAccount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Many lines belong to one statement through statementid; with no cascade, the statement must
     * be persisted before or alongside its lines.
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

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Several lines may point to the same statement item through statementitemid; the field stays
     * null until a line is linked.
     */
    @ManyToOne
    @JoinColumn(name = "statementitemid")
    public StatementItem getStatementItem() {
        return statementItem;
    }

    public void setStatementItem(StatementItem statementItem) {
        this.statementItem = statementItem;
    }

    public String getPlasticNumber() {
        return plasticNumber;
    }

    public void setPlasticNumber(String plasticNumber) {
        this.plasticNumber = plasticNumber;
    }

    public String getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
}
