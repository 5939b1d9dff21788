/*
 * Checked exception that JAX-WS maps to the unknownAirport SOAP fault; it keeps the JAXB detail
 * element next to the message.
 */
package com.dortanex.location.airport.directory.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "unknownAirport", targetNamespace = "http://dortanex.com/location/airport/directory/service")
public class UnknownAirport
    extends Exception
{

    /**
     * The fault detail comes from the service package and has the same simple name as this class,
     * so its type must be fully qualified.
     */
    private com.dortanex.location.airport.directory.service.UnknownAirport faultInfo;

    public UnknownAirport(String message, com.dortanex.location.airport.directory.service.UnknownAirport faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the two-argument form, but also keeps the underlying cause.
     */
    public UnknownAirport(String message, com.dortanex.location.airport.directory.service.UnknownAirport faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * JAX-WS reads the fault detail through this getter; it returns whatever the constructor was
     * given, which may be null.
     */
    public com.dortanex.location.airport.directory.service.UnknownAirport getFaultInfo() {
        return faultInfo;
    }

}
