/*
 * JAX-WS service endpoint interface for a directory of purchase control suppliers and their stored
 * confirmations. It is a contract for both client proxies and endpoint implementations. The BARE
 * parameter style makes each operation take one request bean as the whole SOAP body and return one
 * response bean, with element names set by the WebParam and WebResult annotations. XmlSeeAlso adds
 * the purchase control ObjectFactory to the binding context, so the result subclasses referenced
 * from the directory beans can be marshalled.
 */
package com.dortanex.transit._2008a.purchase.control.directory.servicesoap;

import com.dortanex.transit._2008a.purchase.control.directory.GetPurchaseControlSuppliersByCompanyRequest;
import com.dortanex.transit._2008a.purchase.control.directory.GetPurchaseControlSuppliersByCompanyResponse;
import com.dortanex.transit._2008a.purchase.control.directory.PersistPurchaseControlRequest;
import com.dortanex.transit._2008a.purchase.control.directory.PersistPurchaseControlResponse;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierRequest;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierResponse;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationWithUriRequest;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationWithUriResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Purchase control suppliers and the confirmations stored for them.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory/servicesoap", name = "PurchaseControlDirectory")
@XmlSeeAlso({com.dortanex.transit._2008a.purchase.control.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PurchaseControlDirectory {

    // Looks up a supplier by URI, yet the response holds a list that this interface does not limit
    // to one entry. No checked fault is declared, so any failure reaches clients only as a generic
    // SOAP fault.
    @WebMethod
    @WebResult(name = "purchaseControlSupplierResponse", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "purchaseControlSupplierResponse")
    public PurchaseControlSupplierResponse getPurchaseControlSupplierInformation(
        @WebParam(name = "purchaseControlSupplierRequest", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "purchaseControlSupplierRequest")
        PurchaseControlSupplierRequest purchaseControlSupplierRequest
    );

    // Lists the suppliers for a company URI. With no fault declared, a company without suppliers
    // can only be reported through the list contents, which may be empty.
    @WebMethod
    @WebResult(name = "getPurchaseControlSuppliersByCompanyResponse", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "getPurchaseControlSuppliersByCompanyResponse")
    public GetPurchaseControlSuppliersByCompanyResponse getPurchaseControlSuppliersByCompany(
        @WebParam(name = "getPurchaseControlSuppliersByCompanyRequest", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "getPurchaseControlSuppliersByCompanyRequest")
        GetPurchaseControlSuppliersByCompanyRequest getPurchaseControlSuppliersByCompanyRequest
    );

    // Its two checked faults separate, by their names, an invoice that is not known from one with
    // no stored confirmation. Implementations throw the servicesoap wrappers, and the runtime
    // writes each wrapper's detail bean into the fault.
    @WebMethod
    @WebResult(name = "retrievePurchaseControlConfirmationForInvoiceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "retrievePurchaseControlConfirmationForInvoiceResponse")
    public RetrievePurchaseControlConfirmationForInvoiceResponse retrievePurchaseControlConfirmationForInvoice(
        @WebParam(name = "retrievePurchaseControlConfirmationForInvoiceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "retrievePurchaseControlConfirmationForInvoiceRequest")
        RetrievePurchaseControlConfirmationForInvoiceRequest retrievePurchaseControlConfirmationForInvoiceRequest
    ) throws NoPurchaseControlConfirmationForInvoice, NoSuchInvoice;

    // Finds a confirmation by its own URI instead of by invoice, so only the URI fault is declared
    // and no invoice fault can occur.
    @WebMethod
    @WebResult(name = "retrievePurchaseControlConfirmationWithUriResponse", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "retrievePurchaseControlConfirmationWithUriResponse")
    public RetrievePurchaseControlConfirmationWithUriResponse retrievePurchaseControlConfirmationWithUri(
        @WebParam(name = "retrievePurchaseControlConfirmationWithUriRequest", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "retrievePurchaseControlConfirmationWithUriRequest")
        RetrievePurchaseControlConfirmationWithUriRequest retrievePurchaseControlConfirmationWithUriRequest
    ) throws NoPurchaseControlConfirmationForUri;

    // Stores the outcome carried by the request and returns a PurchaseControlResult, whose runtime
    // subclass tells success from failure. No fault is declared, so invalid input can only surface
    // as a generic fault or in that result.
    @WebMethod
    @WebResult(name = "persistPurchaseControlResponse", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "persistPurchaseControlResponse")
    public PersistPurchaseControlResponse persistPurchaseControl(
        @WebParam(name = "persistPurchaseControlRequest", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory", partName = "persistPurchaseControlRequest")
        PersistPurchaseControlRequest persistPurchaseControlRequest
    );
}
