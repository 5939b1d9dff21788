/*
 * Describes a supplier invoice as a JAXB bean: identifying URIs and a number, the client order it
 * bills, itemised cost components with a total, a settle-by time, settlement channels and a
 * status. JAXB reads and writes the fields directly and emits them in the propOrder sequence, so
 * any new field must also be named there. List fields have getters only and are filled through the
 * live list each getter returns.
 */
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A supplier's invoice for booked services: its costs, total and how and by when it is to be settled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Invoice", propOrder = {"uri", "source", "supplierInvoiceNumber", "clientOrder", "costComponent", "total", "settleBy", "settleVia", "settlementMechanism", "settlementStatus"})
public class Invoice {

    @XmlSchemaType(name = "anyURI")
    protected String uri;
    // A second URI kept apart from uri; JAXB writes it as its own source element.
    @XmlSchemaType(name = "anyURI")
    protected String source;
    protected String supplierInvoiceNumber;
    protected Order clientOrder;
    protected List<CostComponent> costComponent;
    // Set independently of costComponent, and nothing here sums the components. A caller changing
    // either one must keep the two consistent itself.
    protected FixedCost total;
    // Holds an xs:dateTime. An XMLGregorianCalendar may have no time zone set, so check the zone
    // before comparing against it.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar settleBy;
    @XmlSchemaType(name = "anyURI")
    protected List<String> settleVia;
    @XmlSchemaType(name = "anyURI")
    protected List<String> settlementMechanism;
    // Null until set. A null status is left out of the XML rather than written as UNSETTLED.
    protected SettlementStatus settlementStatus;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getSupplierInvoiceNumber() {
        return supplierInvoiceNumber;
    }

    public void setSupplierInvoiceNumber(String value) {
        this.supplierInvoiceNumber = value;
    }

    public Order getClientOrder() {
        return clientOrder;
    }

    public void setClientOrder(Order value) {
        this.clientOrder = value;
    }

    public List<CostComponent> getCostComponent() {
        if (costComponent == null) {
            costComponent = new ArrayList<CostComponent>();
        }
        return this.costComponent;
    }

    public FixedCost getTotal() {
        return total;
    }

    public void setTotal(FixedCost value) {
        this.total = value;
    }

    public XMLGregorianCalendar getSettleBy() {
        return settleBy;
    }

    public void setSettleBy(XMLGregorianCalendar value) {
        this.settleBy = value;
    }

    public List<String> getSettleVia() {
        if (settleVia == null) {
            settleVia = new ArrayList<String>();
        }
        return this.settleVia;
    }

    public List<String> getSettlementMechanism() {
        if (settlementMechanism == null) {
            settlementMechanism = new ArrayList<String>();
        }
        return this.settlementMechanism;
    }

    public SettlementStatus getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(SettlementStatus value) {
        this.settlementStatus = value;
    }
}
