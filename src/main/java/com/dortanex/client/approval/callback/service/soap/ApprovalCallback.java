/*
 * Declares three SOAP operations, each taking one report about an approval (a concluded result, a
 * failure or a refusal) and returning a reply bean holding an approval identifier. BARE style
 * makes each request bean the entire message body and each response bean the entire reply. Every
 * operation declares the same two faults, ApprovalResultAlreadySubmitted and
 * UnknownApprovalRequest, in addition to RemoteException.
 */
package com.dortanex.client.approval.callback.service.soap;

import com.dortanex.client.approval.callback.service.ObjectFactory;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedResponse;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedResponse;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultResponse;
import java.rmi.RemoteException;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.dortanex.com/client/approval/callback/service/soap", name = "ApprovalCallback")
@XmlSeeAlso({ObjectFactory.class, com.dortanex.client.approval.ObjectFactory.class, com.dortanex.client.approval.contact.ObjectFactory.class, com.dortanex.client.approval.evaluation.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ApprovalCallback {

    // Each @WebMethod action is the SOAPAction value clients send to select this operation, and
    // the @WebParam and @WebResult names must match the element declarations in the callback
    // ObjectFactory.
    @WebMethod(action = "http://www.dortanex.com/client/approval/callback/service/soap/submitApprovalResult")
    @WebResult(name = "submitApprovalResultResponse", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalResultResponse")
    public SubmitApprovalResultResponse submitApprovalResult(
        @WebParam(partName = "submitApprovalResultRequest", name = "submitApprovalResultRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service")
        SubmitApprovalResultRequest submitApprovalResultRequest
    ) throws ApprovalResultAlreadySubmitted, UnknownApprovalRequest, RemoteException;

    // The Java method is named submitApprovalFailure but its elements are
    // submitApprovalFailedRequest and submitApprovalFailedResponse; the wire contract follows the
    // annotations, not the method name.
    @WebMethod(action = "http://www.dortanex.com/client/approval/callback/service/soap/submitApprovalFailure")
    @WebResult(name = "submitApprovalFailedResponse", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalFailedResponse")
    public SubmitApprovalFailedResponse submitApprovalFailure(
        @WebParam(partName = "submitApprovalFailedRequest", name = "submitApprovalFailedRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service")
        SubmitApprovalFailedRequest submitApprovalFailedRequest
    ) throws ApprovalResultAlreadySubmitted, UnknownApprovalRequest, RemoteException;

    // Refusal variant, whose request may carry an empty refusal list; it declares the same two
    // faults as the other operations.
    @WebMethod(action = "http://www.dortanex.com/client/approval/callback/service/soap/submitApprovalRefusal")
    @WebResult(name = "submitApprovalRefusedResponse", targetNamespace = "http://www.dortanex.com/client/approval/callback/service", partName = "submitApprovalRefusedResponse")
    public SubmitApprovalRefusedResponse submitApprovalRefusal(
        @WebParam(partName = "submitApprovalRefusedRequest", name = "submitApprovalRefusedRequest", targetNamespace = "http://www.dortanex.com/client/approval/callback/service")
        SubmitApprovalRefusedRequest submitApprovalRefusedRequest
    ) throws ApprovalResultAlreadySubmitted, UnknownApprovalRequest, RemoteException;
}
