/*
 * A service that provides currency at a location by a payment mechanism. The how field may hold a
 * Card or Cash, the subtypes that PaymentMechanism lists, and JAXB marks which one it is with an
 * xsi:type attribute so it can be rebuilt on input.
 */
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CurrencyProvisioning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyProvisioning", propOrder = {"location", "how"})
public class CurrencyProvisioning extends Service {

    protected Location location;
    protected PaymentMechanism how;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    public PaymentMechanism getHow() {
        return how;
    }

    public void setHow(PaymentMechanism value) {
        this.how = value;
    }

}
