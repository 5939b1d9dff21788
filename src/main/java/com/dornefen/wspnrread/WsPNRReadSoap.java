/*
 * Port interface of the PNR read SOAP service, with one wrapped operation that takes an OTA read
 * request and returns the travel itinerary. @XmlSeeAlso adds ObjectFactory, and with it every
 * message class, to the binding context.
 */
package com.dornefen.wspnrread;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port type of the PNR read service: reads a booking (PNR) from the reservation system.
 */
@WebService(name = "wsPNRReadSoap", targetNamespace = "http://www.dornefen.com/wsPNRRead/")
@XmlSeeAlso({ObjectFactory.class})
public interface WsPNRReadSoap {

    // The runtime wraps the argument in WmPNRRead and unwraps the result from WmPNRReadResponse,
    // so callers pass and receive the inner OTA objects directly.
    @WebMethod(action = "http://www.dornefen.com/wsPNRRead/wmPNRRead")
    @WebResult(name = "OTA_TravelItineraryRS", targetNamespace = "http://www.dornefen.com/wsPNRRead/")
    @RequestWrapper(localName = "wmPNRRead", targetNamespace = "http://www.dornefen.com/wsPNRRead/", className = "com.dornefen.wspnrread.WmPNRRead")
    @ResponseWrapper(localName = "wmPNRReadResponse", targetNamespace = "http://www.dornefen.com/wsPNRRead/", className = "com.dornefen.wspnrread.WmPNRReadResponse")
    public OTATravelItineraryRS wmPNRRead(
        @WebParam(name = "OTA_ReadRQ", targetNamespace = "http://www.dornefen.com/wsPNRRead/")
        OTAReadRQ otaReadRQ);
}
