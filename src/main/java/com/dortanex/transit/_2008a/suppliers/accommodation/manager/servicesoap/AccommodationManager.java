/*
 * SOAP contract with three operations in bare parameter style. Each operation takes exactly one
 * request bean from the service package as the whole message body and returns one response bean.
 * retrieveSupplierSpecificAccommodationIdentifier declares SupplierDoesNotExist, and
 * retrieveHotelsByRegionAndSupplier declares both RegionDoesNotExist and SupplierDoesNotExist; the
 * count operation declares no checked fault. The element names and namespaces in the annotations
 * fix the XML on the wire.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap;

import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.CountNumberOfHotelsInProximityToRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.CountNumberOfHotelsInProximityToResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveHotelBySupplierAndRegionRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveHotelBySupplierAndRegionResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveSupplierAccommodationIdentifierResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveSupplierAcommodationIdentifierRequest;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Maps hotels to the identifiers that a supplier knows them by.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/servicesoap", name = "AccommodationManager")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AccommodationManager {

    /**
     * Takes a supplier and its service providers and returns the supplier's identifiers for them.
     * The element and part names, spelling included, must match the WSDL for messages to bind.
     */
    @WebMethod
    @WebResult(name = "retrieveSupplierAccommodationIdentifierResponse", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "retrieveSupplierAccommodationIdentifierResponse")
    public RetrieveSupplierAccommodationIdentifierResponse retrieveSupplierSpecificAccommodationIdentifier(
        @WebParam(name = "retrieveSupplierAcommodationIdentifierRequest", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "retrieveSupplierAcommodationIdentifierRequest")
        RetrieveSupplierAcommodationIdentifierRequest retrieveSupplierAcommodationIdentifierRequest
    ) throws SupplierDoesNotExist;

    /**
     * Returns the identifiers of a supplier's hotels in a region. The method name puts region
     * before supplier, while the request type puts supplier first.
     */
    @WebMethod
    @WebResult(name = "retrieveHotelBySupplierAndRegionResponse", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "retrieveHotelBySupplierAndRegionResponse")
    public RetrieveHotelBySupplierAndRegionResponse retrieveHotelsByRegionAndSupplier(
        @WebParam(name = "retrieveHotelBySupplierAndRegionRequest", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "retrieveHotelBySupplierAndRegionRequest")
        RetrieveHotelBySupplierAndRegionRequest retrieveHotelBySupplierAndRegionRequest
    ) throws RegionDoesNotExist, SupplierDoesNotExist;

    /**
     * Counts hotels within a distance of a locator. No fault is declared, so any error reaches a
     * proxy caller as a runtime WebServiceException.
     */
    @WebMethod
    @WebResult(name = "countNumberOfHotelsInProximityToResponse", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "countNumberOfHotelsInProximityToResponse")
    public CountNumberOfHotelsInProximityToResponse countNumberOfHotelsInProximityToLocator(
        @WebParam(name = "countNumberOfHotelsInProximityToRequest", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "countNumberOfHotelsInProximityToRequest")
        CountNumberOfHotelsInProximityToRequest countNumberOfHotelsInProximityToRequest
    );
}
