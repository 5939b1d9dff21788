/*
 * A payment reply holding a list of PaymentResult entries, which JAXB fills with concrete
 * subclasses such as Receipt.
 */
package com.dortanex.transit._2008a.settlement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PaymentResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentResponse", propOrder = {"result"})
public class PaymentResponse {

    protected List<PaymentResult> result;

    // The list is created lazily, so this never returns null. Add results to the returned list
    // directly, since there is no setter.
    public List<PaymentResult> getResult() {
        if (result == null) {
            result = new ArrayList<PaymentResult>();
        }
        return this.result;
    }

}
