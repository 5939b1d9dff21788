/*
 * Declares the local EJB view and SOAP contract of the email sending service: a single sendEmail
 * operation that takes a SendEmailRequest, returns a SendEmailResponse and declares
 * InvalidEmailException.
 */
package com.dortanex.communication.email;

import javax.ejb.Local;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@Local
@WebService(name = "EmailSender", targetNamespace = "http://dortanex.com/communication/email/emailsender")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EmailSender {

    /**
     * The bare parameter style makes the sendEmailRequest element the whole body part, with no
     * operation wrapper around it.
     */
    @WebMethod(operationName = "sendEmail")
    @WebResult(name = "sendEmailResponse", targetNamespace = "http://dortanex.com/communication/email/emailsender", partName = "sendEmailResponse")
    public SendEmailResponse sendEmail(
            @WebParam(name = "sendEmailRequest", targetNamespace = "http://dortanex.com/communication/email/emailsender", partName = "sendEmailRequest") SendEmailRequest sendEmailRequest)
            throws InvalidEmailException;
}
