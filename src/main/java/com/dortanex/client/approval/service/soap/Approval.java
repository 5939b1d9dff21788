/*
 * JAX-WS endpoint interface for the approval service; clients get an implementing proxy from
 * ApprovalService.getApprovalPort. Bare parameter style means each call sends its single request
 * object as the whole SOAP body element and receives the response object the same way, both in the
 * approval namespace. @XmlSeeAlso names three object factories so the runtime's JAXB context
 * includes the approval, contact and evaluation types. Declared faults come back from the service
 * as the soap package's checked exceptions.
 */
package com.dortanex.client.approval.service.soap;

import com.dortanex.client.approval.GetApprovalStateRequest;
import com.dortanex.client.approval.GetApprovalStateResponse;
import com.dortanex.client.approval.ObjectFactory;
import com.dortanex.client.approval.WithdrawApprovalRequest;
import com.dortanex.client.approval.WithdrawApprovalResponse;
import java.rmi.RemoteException;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.dortanex.com/client/approval/service", name = "Approval")
@XmlSeeAlso({ObjectFactory.class, com.dortanex.client.approval.contact.ObjectFactory.class, com.dortanex.client.approval.evaluation.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Approval {

    // Withdraws a request for approval. Three distinct checked faults are declared for this call,
    // InvalidRequest, RequestNoLongerInProgress and UnknownApprovalRequest, and callers must
    // handle each.
    @WebMethod(action = "http://www.dortanex.com/client/approval/service/withdrawRequestForApproval")
    @WebResult(name = "withdrawApprovalResponse", targetNamespace = "http://www.dortanex.com/client/approval", partName = "withdrawApprovalResponse")
    public WithdrawApprovalResponse withdrawRequestForApproval(
        @WebParam(partName = "withdrawApprovalRequest", name = "withdrawApprovalRequest", targetNamespace = "http://www.dortanex.com/client/approval")
        WithdrawApprovalRequest withdrawApprovalRequest
    ) throws InvalidRequest, RequestNoLongerInProgress, UnknownApprovalRequest, RemoteException;

    // Reads a request's approval state; only UnknownApprovalRequest is declared as a checked fault
    // here.
    @WebMethod(action = "http://www.dortanex.com/client/approval/service/getApprovalState")
    @WebResult(name = "getApprovalStateResponse", targetNamespace = "http://www.dortanex.com/client/approval", partName = "getApprovalStateResponse")
    public GetApprovalStateResponse getApprovalState(
        @WebParam(partName = "getApprovalStateRequest", name = "getApprovalStateRequest", targetNamespace = "http://www.dortanex.com/client/approval")
        GetApprovalStateRequest getApprovalStateRequest
    ) throws UnknownApprovalRequest, RemoteException;
}
