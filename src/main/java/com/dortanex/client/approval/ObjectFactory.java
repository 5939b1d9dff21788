/*
 * Registry JAXB consults when building a context for this package: the no-argument create methods
 * build empty instances, and the two JAXBElement methods wrap an ApprovalRequest or ApprovalResult
 * under its global element name, so these types, which have no @XmlRootElement, can be marshalled
 * as top-level documents.
 */
package com.dortanex.client.approval;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ApprovalRequest_QNAME = new QName("http://www.dortanex.com/client/approval", "approvalRequest");
    private final static QName _ApprovalResult_QNAME = new QName("http://www.dortanex.com/client/approval", "approvalResult");

    public ObjectFactory() {
    }

    public ApprovalRequest createApprovalRequest() {
        return new ApprovalRequest();
    }

    public ApprovalResult createApprovalResult() {
        return new ApprovalResult();
    }

    public GetApprovalStateRequest createGetApprovalStateRequest() {
        return new GetApprovalStateRequest();
    }

    public GetApprovalStateResponse createGetApprovalStateResponse() {
        return new GetApprovalStateResponse();
    }

    public WithdrawApprovalRequest createWithdrawApprovalRequest() {
        return new WithdrawApprovalRequest();
    }

    public WithdrawApprovalResponse createWithdrawApprovalResponse() {
        return new WithdrawApprovalResponse();
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval", name = "approvalRequest")
    public JAXBElement<ApprovalRequest> createApprovalRequest(ApprovalRequest value) {
        // A null scope declares the element as global rather than local to an enclosing type.
        return new JAXBElement<ApprovalRequest>(_ApprovalRequest_QNAME, ApprovalRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval", name = "approvalResult")
    public JAXBElement<ApprovalResult> createApprovalResult(ApprovalResult value) {
        return new JAXBElement<ApprovalResult>(_ApprovalResult_QNAME, ApprovalResult.class, null, value);
    }

}
