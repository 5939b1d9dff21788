/*
 * Wraps the systemError SOAP fault as a checked exception, keeping its detail bean beside the
 * message and optional cause for getFaultInfo.
 */
package com.oldmutual.integration.profiles.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "systemError", targetNamespace = "http://oldmutual.com/integration/profiles")
public class SystemError
    extends Exception
{

    /**
     * Fully qualified because this class shares its simple name with the detail bean it carries.
     */
    private com.oldmutual.integration.profiles.SystemError faultInfo;

    public SystemError(String message, com.oldmutual.integration.profiles.SystemError faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SystemError(String message, com.oldmutual.integration.profiles.SystemError faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.oldmutual.integration.profiles.SystemError getFaultInfo() {
        return faultInfo;
    }

}
