/*
 * Registry that JAXB uses to create this package's concrete types, with one create method per
 * type, each returning a new object from the no-argument constructor. The abstract types
 * PaymentMechanism, CostComponent, CostAllocation and CostCondition get no create method because
 * they cannot be instantiated, so incoming elements are built as the concrete subtype JAXB
 * resolves.
 */
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Card createCard() {
        return new Card();
    }

    public Cash createCash() {
        return new Cash();
    }

    public Cost createCost() {
        return new Cost();
    }

    public FixedCost createFixedCost() {
        return new FixedCost();
    }

    public VariableCost createVariableCost() {
        return new VariableCost();
    }

    public ConditionalCost createConditionalCost() {
        return new ConditionalCost();
    }

    public PerUnitCost createPerUnitCost() {
        return new PerUnitCost();
    }

    public CostAssertion createCostAssertion() {
        return new CostAssertion();
    }

    public DailyRateAssertion createDailyRateAssertion() {
        return new DailyRateAssertion();
    }

    public MissedSavingsAssertion createMissedSavingsAssertion() {
        return new MissedSavingsAssertion();
    }

    public CurrencyProvisioning createCurrencyProvisioning() {
        return new CurrencyProvisioning();
    }

}
