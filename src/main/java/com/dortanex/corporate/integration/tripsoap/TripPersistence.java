/*
 * Declares the SOAP service contract for persisting a trip through one operation. Bare parameter
 * style sends the request and response elements as the whole body.
 */
package com.dortanex.corporate.integration.tripsoap;

import com.dortanex.corporate.integration.trip.PersistTripRequest;
import com.dortanex.corporate.integration.trip.PersistTripResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/corporate/integration/tripsoap", name = "TripPersistence")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface TripPersistence {

    /**
     * The request and response elements sit in the trip data namespace, not in the namespace of
     * this service.
     */
    @WebMethod(action = "http://dortanex.com/corporate/integration/tripsoap/persistTrip")
    @WebResult(name = "persistTripResponse", targetNamespace = "http://dortanex.com/corporate/integration/trip", partName = "persistTripResponse")
    public PersistTripResponse persistTrip(
        @WebParam(partName = "persistTripRequest", name = "persistTripRequest", targetNamespace = "http://dortanex.com/corporate/integration/trip")
        PersistTripRequest persistTripRequest
    );
}
