/*
 * Declares the SOAP contract for paying an invoice. Its one operation takes a PaymentRequest and
 * returns a PaymentResponse, or fails with the UnknownInvoice fault.
 */
package com.dortanex.transit._2008a.payment.servicesoap;

import com.dortanex.transit._2008a.settlement.PaymentRequest;
import com.dortanex.transit._2008a.settlement.PaymentResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Settles supplier invoices.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/payment/service", name = "PaymentBroker")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PaymentBroker {

    /**
     * Bare style makes the processPaymentRequest element the whole SOAP body and paymentResponse
     * the whole reply, both in the settlement namespace.
     */
    @WebMethod
    @WebResult(name = "paymentResponse", targetNamespace = "http://dortanex.com/transIT/2008A/settlement", partName = "paymentResponse")
    public PaymentResponse processPayment(
        @WebParam(name = "processPaymentRequest", targetNamespace = "http://dortanex.com/transIT/2008A/settlement", partName = "processPaymentRequest")
        PaymentRequest processPaymentRequest
    ) throws UnknownInvoice;
}
