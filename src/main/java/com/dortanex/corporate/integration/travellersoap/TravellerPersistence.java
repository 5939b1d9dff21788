/*
 * Declares the SOAP service contract with a single operation that takes the traveller request and
 * returns the traveller response. Bare parameter style makes each request and response element the
 * whole message body, with no wrapper element around it.
 */
package com.dortanex.corporate.integration.travellersoap;

import com.dortanex.corporate.integration.traveller.PersistTravellerRequest;
import com.dortanex.corporate.integration.traveller.PersistTravellerResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/corporate/integration/travellersoap", name = "TravellerPersistence")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface TravellerPersistence {

    /**
     * The request and response elements live in the traveller data namespace, not in the namespace
     * of this service.
     */
    @WebMethod(action = "http://dortanex.com/corporate/integration/travellersoap/persistTraveller")
    @WebResult(name = "persistTravellerResponse", targetNamespace = "http://dortanex.com/corporate/integration/traveller", partName = "persistTravellerResponse")
    public PersistTravellerResponse persistTraveller(
        @WebParam(partName = "persistTravellerRequest", name = "persistTravellerRequest", targetNamespace = "http://dortanex.com/corporate/integration/traveller")
        PersistTravellerRequest persistTravellerRequest
    );
}
