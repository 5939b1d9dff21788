/*
 * A checked exception that JAX-WS maps to and from the incompatibleObjectTypes SOAP fault. It
 * carries the empty detail bean of the same simple name from the service package. That bean is
 * always written with its full name here, because the simple name would mean this class.
 */
package com.dortanex.transit._2015a.object.identification.service.soap;

import javax.xml.ws.WebFault;

/**
 * The IncompatibleObjectTypes SOAP fault; its detail is the incompatibleObjectTypes fault element.
 */
@WebFault(name = "incompatibleObjectTypes", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification/service")
public class IncompatibleObjectTypes extends Exception {

    /**
     * Serialization version; changing it makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 20150301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2015a.object.identification.service.IncompatibleObjectTypes faultInfo;

    /**
     * Passes the message to Exception and keeps the detail as given, with no copy and no null
     * check.
     */
    public IncompatibleObjectTypes(String message, com.dortanex.transit._2015a.object.identification.service.IncompatibleObjectTypes faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public IncompatibleObjectTypes(String message, com.dortanex.transit._2015a.object.identification.service.IncompatibleObjectTypes faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail bean that was passed in, or null if the constructor was given null.
     */
    public com.dortanex.transit._2015a.object.identification.service.IncompatibleObjectTypes getFaultInfo() {
        return faultInfo;
    }
}
