/*
 * Declares the SOAP contract for placing a travel order: its one operation takes an
 * AuthorisedTravelOrderRequest and returns an AuthorisedTravelOrderResult, or raises one of two
 * declared faults.
 */
package com.dortanex.corporate.omgsa;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * BARE style sends the request element itself as the SOAP body, with no wrapper element named
 * after the operation.
 */
@WebService(targetNamespace = "http://dortanex.com/corporate/omgsa/", name = "CorporateTravelArranger")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CorporateTravelArranger {

    // Each declared exception maps to a SOAP fault that callers must handle.
    @WebResult(name = "authorisedTravelOrderResult", targetNamespace = "http://dortanex.com/corporate/omgsa/", partName = "authorisedTravelOrderResult")
    @WebMethod
    public AuthorisedTravelOrderResult placeTravelOrder(
        @WebParam(partName = "authorisedTravelOrderRequest", name = "authorisedTravelOrderRequest", targetNamespace = "http://dortanex.com/corporate/omgsa/")
        AuthorisedTravelOrderRequest authorisedTravelOrderRequest
    ) throws PreCondition1NotMet_Exception, PreCondition2NotMet_Exception;
}
