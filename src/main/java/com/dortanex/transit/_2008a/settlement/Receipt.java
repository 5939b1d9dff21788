/*
 * Receipt is the PaymentResult for a paid invoice. It adds a receipt number, the PaymentMechanism
 * used and the confirmed services, written after the inherited invoice in the order receiptNumber,
 * paidWith, confirmedService.
 */
package com.dortanex.transit._2008a.settlement;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.payment.PaymentMechanism;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Receipt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Receipt", propOrder = {"receiptNumber", "paidWith", "confirmedService"})
public class Receipt extends PaymentResult {

    protected String receiptNumber;
    protected PaymentMechanism paidWith;
    // Service here is the TransIT schema type imported from the _2008a package, not
    // javax.xml.ws.Service.
    protected List<Service> confirmedService;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String value) {
        this.receiptNumber = value;
    }

    public PaymentMechanism getPaidWith() {
        return paidWith;
    }

    public void setPaidWith(PaymentMechanism value) {
        this.paidWith = value;
    }

    // The list is created lazily on the first call, so this never returns null. This live list is
    // the only way to add confirmed services.
    public List<Service> getConfirmedService() {
        if (confirmedService == null) {
            confirmedService = new ArrayList<Service>();
        }
        return this.confirmedService;
    }

}
