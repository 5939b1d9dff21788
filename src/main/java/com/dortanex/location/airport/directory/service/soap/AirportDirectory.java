/*
 * JAX-WS service endpoint interface for the airport directory, in which each operation takes one
 * request document and returns one response document. Because the binding is BARE, each parameter
 * and each result is the whole SOAP body element rather than a wrapper around it. So the request
 * and response classes themselves fix the shape of every message. Only the IATA lookup declares a
 * fault, UnknownAirport, which is mapped to the unknownAirport element of the service namespace.
 */
package com.dortanex.location.airport.directory.service.soap;

import com.dortanex.location.airport.directory.FindNearbyAirportsRequest;
import com.dortanex.location.airport.directory.FindNearbyAirportsResponse;
import com.dortanex.location.airport.directory.GetAirportRequest;
import com.dortanex.location.airport.directory.GetAirportResponse;
import com.dortanex.location.airport.directory.GetAllAirportsRequest;
import com.dortanex.location.airport.directory.GetAllAirportsResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The WebParam and WebResult names and namespace on each method repeat the root element names and
 * package namespace of the message classes, so renaming one side means changing the other.
 */
@WebService(targetNamespace = "http://dortanex.com/location/airport/directory/service/soap", name = "AirportDirectory")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AirportDirectory {

    @WebMethod(action = "http://dortanex.com/location/airport/directory/service/soap/findNearbyAirports")
    @WebResult(name = "findNearbyAirportsResponse", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "findNearbyAirportsResponse")
    public FindNearbyAirportsResponse findNearbyAirports(
        @WebParam(partName = "findNearbyAirportsRequest", name = "findNearbyAirportsRequest", targetNamespace = "http://dortanex.com/location/airport/directory")
        FindNearbyAirportsRequest findNearbyAirportsRequest
    );

    /**
     * The operation name and its message names differ: getAirportByIATA exchanges
     * getAirportRequest and getAirportResponse. Throwing UnknownAirport here is sent to the client
     * as a SOAP fault whose detail is the unknownAirport element.
     */
    @WebMethod(action = "http://dortanex.com/location/airport/directory/service/soap/getAirportByIATA")
    @WebResult(name = "getAirportResponse", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAirportResponse")
    public GetAirportResponse getAirportByIATA(
        @WebParam(partName = "getAirportRequest", name = "getAirportRequest", targetNamespace = "http://dortanex.com/location/airport/directory")
        GetAirportRequest getAirportRequest
    ) throws UnknownAirport;

    /**
     * Its input is the empty getAllAirportsRequest element, so this call has no parameters to set.
     */
    @WebMethod(action = "http://dortanex.com/location/airport/directory/service/soap/getAllAirports")
    @WebResult(name = "getAllAirportsResponse", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAllAirportsResponse")
    public GetAllAirportsResponse getAllAirports(
        @WebParam(partName = "getAllAirportsRequest", name = "getAllAirportsRequest", targetNamespace = "http://dortanex.com/location/airport/directory")
        GetAllAirportsRequest getAllAirportsRequest
    );
}
