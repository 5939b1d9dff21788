/*
 * Declares the SOAP contract for quoting: a client sends a QuoteRequest and gets a QuoteResponse,
 * or asks which suppliers can quote. The BARE parameter style makes each request bean the whole
 * SOAP body element, named by its WebParam. The result element is named by WebResult.
 */
package com.dortanex.transit._2008a.availability.servicesoap;

import com.dortanex.transit._2008a.availability.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.availability.GetAvailableSuppliersResponse;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Obtains quotes for travel services from the suppliers that can provide them.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/availability/service", name = "AvailabilityBroker")
@XmlSeeAlso({com.dortanex.transit._2008a.availability.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AvailabilityBroker {

    // The three declared exceptions are this package's WebFault classes, because unqualified names
    // resolve within this package. The same-named detail beans are reached through each
    // exception's getFaultInfo.
    @WebMethod
    @WebResult(name = "quoteResponse", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "quoteResponse")
    public QuoteResponse getQuote(
        @WebParam(name = "quoteRequest", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "quoteRequest")
        QuoteRequest quoteRequest
    ) throws InsufficientInformation, MalformedAvailabilityRequest, PolicyViolation;

    // Declares no faults, so any failure reaches the client as a generic SOAP fault.
    @WebMethod
    @WebResult(name = "getAvailableSuppliersResponse", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "getAvailableSuppliersResponse")
    public GetAvailableSuppliersResponse getAvailableSuppliers(
        @WebParam(name = "getAvailableSuppliersRequest", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "getAvailableSuppliersRequest")
        GetAvailableSuppliersRequest getAvailableSuppliersRequest
    );
}
