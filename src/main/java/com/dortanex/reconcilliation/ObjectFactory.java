/*
 * Each create method returns a fresh instance with no fields set, which callers then fill through
 * setters. The XmlRegistry annotation lets a JAXB context built on this package find these types
 * and the statement element.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the reconciliation statement's classes, and the statement element.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local part match the schema namespace in package-info and Statement's root
     * element name, so the wrapped element and a bare Statement marshal alike.
     */
    private final static QName _Statement_QNAME = new QName("http://dortanex.com/reconcilliation", "statement");

    public ObjectFactory() {
    }

    public Statement createStatement() {
        return new Statement();
    }

    public Owner createOwner() {
        return new Owner();
    }

    public StatementPeriod createStatementPeriod() {
        return new StatementPeriod();
    }

    public StatementItem createStatementItem() {
        return new StatementItem();
    }

    public CostAllocation createCostAllocation() {
        return new CostAllocation();
    }

    public Cost createCost() {
        return new Cost();
    }

    public Account createAccount() {
        return new Account();
    }

    public Supplier createSupplier() {
        return new Supplier();
    }

    /**
     * Returns the base type. A flight, hotel or car detail needs its own create method, because
     * the subclass cannot be recovered from a base instance.
     */
    public StatementItemDetail createStatementItemDetail() {
        return new StatementItemDetail();
    }

    public FlightItemDetail createFlightItemDetail() {
        return new FlightItemDetail();
    }

    public HotelItemDetail createHotelItemDetail() {
        return new HotelItemDetail();
    }

    public CarItemDetail createCarItemDetail() {
        return new CarItemDetail();
    }

    /**
     * Wraps a statement as the statement element; Statement is also a root element itself.
     */
    public JAXBElement<Statement> createStatement(Statement value) {
        // The null scope declares the element as global rather than local to another type.
        return new JAXBElement<Statement>(_Statement_QNAME, Statement.class, null, value);
    }

}
