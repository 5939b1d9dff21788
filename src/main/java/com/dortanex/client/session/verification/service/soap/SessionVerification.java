/*
 * JAX-WS endpoint interface for session verification. Its one operation takes a request holding a
 * token and returns the user's information, or raises InvalidToken. Bare parameter style sends
 * each object as the entire SOAP body. The interface namespace and SOAP action end in /soap, while
 * the request and response elements use the verification namespace, so each must match the
 * service's WSDL.
 */
package com.dortanex.client.session.verification.service.soap;

import com.dortanex.client.session.verification.VerifyUserSessionRequest;
import com.dortanex.client.session.verification.VerifyUserSessionResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://www.dortanex.com/client/session/verification/service/soap", name = "SessionVerification")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface SessionVerification {

    @WebMethod(action = "http://www.dortanex.com/client/session/verification/service/soap/verifyUserSession")
    @WebResult(name = "verifyUserSessionResponse", targetNamespace = "http://www.dortanex.com/client/session/verification", partName = "verifyUserSessionResponse")
    public VerifyUserSessionResponse verifyUserSession(
        @WebParam(partName = "verifyUserSessionRequest", name = "verifyUserSessionRequest", targetNamespace = "http://www.dortanex.com/client/session/verification")
        VerifyUserSessionRequest verifyUserSessionRequest
    ) throws InvalidToken;
}
