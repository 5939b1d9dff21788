/*
 * One line of a statement: when it happened and when it was processed, the order it is allocated
 * to, its cost, the account used and what was bought. Only cost is required. Any other field may
 * be null, and is then left out of the XML.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatementItem", propOrder = {"transactionDate", "processDate", "costAllocation", "cost", "account", "statementItemDetail"})
public class StatementItem {

    // Keeps whatever fields the XML supplied, so time of day or time zone may be missing.
    // XMLGregorianCalendar.compare can then return INDETERMINATE instead of an ordering.
    protected XMLGregorianCalendar transactionDate;
    protected XMLGregorianCalendar processDate;
    protected CostAllocation costAllocation;
    @XmlElement(required = true)
    protected Cost cost;
    protected Account account;
    // Declared as the base type. Because of XmlSeeAlso on StatementItemDetail, a flight, hotel or
    // car subclass set here is written with xsi:type and read back as that subclass, so check
    // instanceof before casting.
    protected StatementItemDetail statementItemDetail;

    public XMLGregorianCalendar getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(XMLGregorianCalendar value) {
        this.transactionDate = value;
    }

    public XMLGregorianCalendar getProcessDate() {
        return processDate;
    }

    public void setProcessDate(XMLGregorianCalendar value) {
        this.processDate = value;
    }

    public CostAllocation getCostAllocation() {
        return costAllocation;
    }

    public void setCostAllocation(CostAllocation value) {
        this.costAllocation = value;
    }

    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost value) {
        this.cost = value;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account value) {
        this.account = value;
    }

    public StatementItemDetail getStatementItemDetail() {
        return statementItemDetail;
    }

    public void setStatementItemDetail(StatementItemDetail value) {
        this.statementItemDetail = value;
    }
}
