/*
 * Service endpoint interface with one SOAP operation that takes a CancellationRequest and returns
 * a CancellationResponse, both in the cancellation schema namespace, not the service namespace;
 * BARE style makes each object the SOAP body element itself.
 */
package com.dortanex.transit._2008a.cancellation.servicesoap;

import com.dortanex.transit._2008a.cancellation.CancellationRequest;
import com.dortanex.transit._2008a.cancellation.CancellationResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Cancels bookings with their suppliers.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/cancellation/service", name = "CancellationBroker")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CancellationBroker {

    /**
     * Declares no checked faults, so a failed cancellation of one booking can only come back
     * inside the response as a result entry.
     */
    @WebMethod
    @WebResult(name = "cancellationResponse", targetNamespace = "http://dortanex.com/transIT/2008A/cancellation", partName = "cancellationResponse")
    public CancellationResponse cancelBookings(
        @WebParam(name = "cancellationRequest", targetNamespace = "http://dortanex.com/transIT/2008A/cancellation", partName = "cancellationRequest")
        CancellationRequest cancellationRequest
    );
}
