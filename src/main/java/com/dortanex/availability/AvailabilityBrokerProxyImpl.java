/*
 * Exposes the availability broker as a stateless SOAP web service that passes each call to an
 * injected AvailabilityBroker. Both operations check that the delegate is present. If it is absent
 * they throw an unchecked exception; otherwise they return the delegate's result unchanged.
 * Because the class implements the interface it delegates to, getQuote passes the delegate's
 * checked exceptions straight through to SOAP callers.
 */
package com.dortanex.availability;

import com.dortanex.transit._2008a.availability.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.availability.GetAvailableSuppliersResponse;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.availability.servicesoap.InsufficientInformation;
import com.dortanex.transit._2008a.availability.servicesoap.MalformedAvailabilityRequest;
import com.dortanex.transit._2008a.availability.servicesoap.PolicyViolation;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService(name = "AvailabilityBroker", targetNamespace = "http://dortanex.com/transIT/2008A/availability/service")
@Stateless
@Local(AvailabilityBroker.class)
public class AvailabilityBrokerProxyImpl  implements AvailabilityBroker {

	/**
	 * This is the delegate that receives every call, and each method checks it for null before
	 * using it.
	 */
	@Inject
	AvailabilityBroker availabilityBroker;
	
	@Override
	@WebMethod
	public QuoteResponse getQuote(QuoteRequest quoteRequest)
			throws InsufficientInformation, MalformedAvailabilityRequest, PolicyViolation {
		// A RuntimeException thrown from a stateless bean is a system exception to the EJB
		// container, which rolls back the transaction and discards the bean instance.
		if(availabilityBroker == null){
			throw new RuntimeException("There is not availability broker available currently.");
		} else{
			return availabilityBroker.getQuote(quoteRequest);
		}
		
	}

	/**
	 * The request and response parts are named in the availability namespace rather than the
	 * service namespace given on the class, which fixes the shape of the SOAP message for this
	 * operation.
	 */
	@Override
	@WebMethod
	@WebResult(name = "getAvailableSuppliersResponse", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "getAvailableSuppliersResponse")
	public GetAvailableSuppliersResponse getAvailableSuppliers(
			@WebParam(name = "getAvailableSuppliersRequest", targetNamespace = "http://dortanex.com/transIT/2008A/availability", partName = "getAvailableSuppliersRequest")
			GetAvailableSuppliersRequest getAvailableSuppliersRequest) {
		if(availabilityBroker == null){
			throw new RuntimeException("There is not availability broker available currently.");
		} else{
			return availabilityBroker.getAvailableSuppliers(getAvailableSuppliersRequest);
		}
	}

}
