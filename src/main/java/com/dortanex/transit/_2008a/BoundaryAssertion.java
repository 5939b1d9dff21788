/*
 * Abstract JAXB base for assertions that compare a value against a boundary; it adds one operator,
 * match, to the id inherited from Assertion. The XmlSeeAlso list names the concrete subclasses so
 * that JAXB includes them whenever this type is bound, letting the XML's type attribute choose
 * which subclass is read.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;
import com.dortanex.transit._2008a.payment.MissedSavingsAssertion;
import com.dortanex.transit._2008a.rental.CarClassAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type BoundaryAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundaryAssertion", propOrder = {"match"})
@XmlSeeAlso({NumberOfTravellersOnSameServiceAssertion.class, ServiceCommencementNoticePeriodAssertion.class, ServiceCommencementTimeOfDayAssertion.class, SeatClassAssertion.class, CostAssertion.class, DailyRateAssertion.class, MissedSavingsAssertion.class, CarClassAssertion.class})
public abstract class BoundaryAssertion extends Assertion {

    // Null until set or unmarshalled; nothing here picks a default operator, so evaluators must
    // handle an absent match.
    protected BoundaryMatchOperator match;

    public BoundaryMatchOperator getMatch() {
        return match;
    }

    public void setMatch(BoundaryMatchOperator value) {
        this.match = value;
    }

}
