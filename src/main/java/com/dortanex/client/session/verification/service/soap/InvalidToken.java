/*
 * Checked exception for the invalidToken SOAP fault, the only fault verifyUserSession declares. It
 * holds the message, the empty detail element that getFaultInfo returns, and optionally a cause.
 */
package com.dortanex.client.session.verification.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "invalidToken", targetNamespace = "http://www.dortanex.com/client/session/verification/service")
public class InvalidToken
    extends Exception
{

    private com.dortanex.client.session.verification.service.InvalidToken faultInfo;

    public InvalidToken(String message, com.dortanex.client.session.verification.service.InvalidToken faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidToken(String message, com.dortanex.client.session.verification.service.InvalidToken faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.client.session.verification.service.InvalidToken getFaultInfo() {
        return faultInfo;
    }

}
