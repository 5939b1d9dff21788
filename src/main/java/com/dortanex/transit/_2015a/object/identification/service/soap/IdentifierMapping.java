/*
 * Declares the SOAP contract for linking identifiers of one object across realms: associate a set
 * of identifiers, look up those linked to one, and remove all links of one. In the bare style each
 * request and reply is a single element in the 2015A object identification namespace, while the
 * port itself sits in the service namespace. Only associateIds declares faults.
 */
package com.dortanex.transit._2015a.object.identification.service.soap;

import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersRequest;
import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersResponse;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsRequest;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsResponse;
import com.dortanex.transit._2015a.object.identification.RemoveAllLinksRequest;
import com.dortanex.transit._2015a.object.identification.RemoveAllLinksResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Links the identifiers that different realms give to one object. The same interface serves as
 * the SOAP contract and the local EJB view.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2015A/object/identification/service", name = "IdentifierMapping")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface IdentifierMapping {

    /**
     * Throws IncompatibleObjectTypes or InsufficientNumberOfIdentifiers as SOAP faults. Their
     * detail beans carry no fields, so a caller can tell the two cases apart only by fault type
     * and message.
     */
    @WebResult(name = "associateIdentifiersResponse", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "associateIdentifiersResponse")
    @WebMethod
    public AssociateIdentifiersResponse associateIds(
        @WebParam(partName = "associateIdentifiersRequest", name = "associateIdentifiersRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification")
        AssociateIdentifiersRequest associateIdentifiersRequest
    ) throws IncompatibleObjectTypes, InsufficientNumberOfIdentifiers;

    /**
     * Declares no faults, so any failure here reaches the caller only as a generic SOAP fault.
     */
    @WebResult(name = "getLinkedIdsResponse", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "getLinkedIdsResponse")
    @WebMethod
    public GetLinkedIdsResponse getLinkedIds(
        @WebParam(partName = "getLinkedIdsRequest", name = "getLinkedIdsRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification")
        GetLinkedIdsRequest getLinkedIdsRequest
    );

    /**
     * No faults are declared, and the reply bean RemoveAllLinksResponse has no fields, so a normal
     * return is the only sign of success.
     */
    @WebResult(name = "removeAllLinksResponse", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "removeAllLinksResponse")
    @WebMethod
    public RemoveAllLinksResponse removeIAllLinks(
        @WebParam(partName = "removeAllLinksRequest", name = "removeAllLinksRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification")
        RemoveAllLinksRequest removeAllLinksRequest
    );
}
