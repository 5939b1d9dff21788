/*
 * Declares the single SOAP operation of the corporate travel persist service: it takes a
 * CorporateTravelRequest and returns a CorporateTravelResponse, or fails with one of four
 * not-found faults. The interface is also an EJB local view. @XmlSeeAlso registers the JAXB object
 * factories so the binding can handle the types nested inside the request.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import javax.ejb.Local;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "CorporateTravelPersist")
@XmlSeeAlso({com.dortanex.transit._2008a.time.ObjectFactory.class, com.dortanex.transit._2008a.location.ObjectFactory.class, com.dortanex.transit._2008a.ObjectFactory.class, com.dortanex.transit._2008a.suppliers.ObjectFactory.class, com.dortanex.transit._2008a.payment.ObjectFactory.class, ObjectFactory.class, com.dortanex.transit._2008a.contact.ObjectFactory.class, com.dortanex.transit._2008a.corporate.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE )
@Local
public interface CorporateTravelPersist {

    @WebResult(name = "corporateTravelResponse", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", partName = "corporateTravelResponse")
    @WebMethod
    public CorporateTravelResponse persistCorporateTravelRequest(
        @WebParam(partName = "corporateTravelRequest", name = "corporateTravelRequest", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist")
        com.dortanex.transit._2008a.corporate.CorporateTravelRequest corporateTravelRequest
    ) throws CompanyNotFound_Exception,RequestorNotFound_Exception,TravellerNotFound_Exception,CostCentreNotFound_Exception;
}
