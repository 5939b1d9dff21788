/*
 * Wraps the unknownProfile SOAP fault as a checked exception, keeping its detail bean beside the
 * message and optional cause for getFaultInfo.
 */
package com.oldmutual.integration.profiles.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "unknownProfile", targetNamespace = "http://oldmutual.com/integration/profiles")
public class UnknownProfile
    extends Exception
{

    /**
     * Fully qualified because this class shares its simple name with the detail bean it carries.
     */
    private com.oldmutual.integration.profiles.UnknownProfile faultInfo;

    public UnknownProfile(String message, com.oldmutual.integration.profiles.UnknownProfile faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownProfile(String message, com.oldmutual.integration.profiles.UnknownProfile faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.oldmutual.integration.profiles.UnknownProfile getFaultInfo() {
        return faultInfo;
    }

}
