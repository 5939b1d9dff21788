/*
 * A payment request that names an invoice by string and the PaymentMechanism to pay it with. Both
 * are bound by field and written as invoice, then how.
 */
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.payment.PaymentMechanism;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PaymentRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentRequest", propOrder = {"invoice", "how"})
public class PaymentRequest {

    // Plain text, and nothing here checks its form.
    protected String invoice;
    // When this is null, the how element is left out of the marshalled XML.
    protected PaymentMechanism how;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }

    public PaymentMechanism getHow() {
        return how;
    }

    public void setHow(PaymentMechanism value) {
        this.how = value;
    }

}
