/*
 * Declares the single supplier-manager operation, exposed both as a SOAP web service contract and
 * as a local EJB view. SupplierManagerImpl implements it and SupplierManagerService builds client
 * proxies for it. A caller sends a booking request and gets back its booking instructions grouped
 * by supplier.
 */
package com.dortanex.transit._2008a.suppliermanager.service;

import com.dortanex.transit._2008a.booking.BookingRequest;

import javax.ejb.Local;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The listed object factories pull the types of the other schema packages into the JAXB context.
 * Bare parameter style puts the request and response elements directly in the SOAP body, with no
 * operation wrapper element.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/supplierManager/service", name = "SupplierManager")
@XmlSeeAlso(value = {com.dortanex.transit._2008a.corporate.ObjectFactory.class, com.dortanex.transit._2008a.location.ObjectFactory.class,
        com.dortanex.transit._2008a.booking.ObjectFactory.class, com.dortanex.transit._2008a.contact.ObjectFactory.class, com.dortanex.transit._2008a.rental.ObjectFactory.class, com.dortanex.transit._2008a.payment.ObjectFactory.class,
        com.dortanex.transit._2008a.ObjectFactory.class, com.dortanex.transit._2008a.suppliers.ObjectFactory.class, com.dortanex.transit._2008a.flight.ObjectFactory.class,
        com.dortanex.transit._2008a.accommodation.ObjectFactory.class, com.dortanex.transit._2008a.entities.ObjectFactory.class, com.dortanex.transit._2008a.dining.ObjectFactory.class,
        com.dortanex.transit._2008a.vehicle.ObjectFactory.class, com.dortanex.transit._2008a.availability.ObjectFactory.class, com.dortanex.transit._2008a.time.ObjectFactory.class,
        ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Local
public interface SupplierManager {


    // The request element is in the booking namespace, while the result takes the name of the
    // groupBookingInstructionsResponse element declared in this package's ObjectFactory.
    @WebMethod
    @WebResult(name = "groupBookingInstructionsResponse", targetNamespace = "http://dortanex.com/transIT/2008A/supplierManager/service", partName = "groupBookingInstructionsResponse")
    public GroupBookingInstructionsResponse groupBookingInstructionsBySupplier(
            @WebParam(partName = "bookingRequest", name = "bookingRequest", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
            BookingRequest bookingRequest
    );

}
