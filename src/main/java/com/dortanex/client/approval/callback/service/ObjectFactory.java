/*
 * Registry JAXB reads when building a context for the callback service package, pulled in by
 * ApprovalCallback through @XmlSeeAlso. The no-argument create methods build empty beans, and each
 * JAXBElement method wraps a bean under a global element name in the callback namespace. None of
 * these beans carries @XmlRootElement, so this wrapping is how they become message bodies and
 * fault details.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _SubmitApprovalResultRequest_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalResultRequest");
    private final static QName _SubmitApprovalResultResponse_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalResultResponse");
    private final static QName _SubmitApprovalFailedRequest_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalFailedRequest");
    private final static QName _SubmitApprovalFailedResponse_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalFailedResponse");
    private final static QName _SubmitApprovalRefusedRequest_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalRefusedRequest");
    private final static QName _SubmitApprovalRefusedResponse_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "submitApprovalRefusedResponse");
    private final static QName _ApprovalResultAlreadySubmitted_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "approvalResultAlreadySubmitted");
    private final static QName _UnknownApprovalRequest_QNAME = new QName("http://www.dortanex.com/client/approval/callback/service", "unknownApprovalRequest");

    public ObjectFactory() {
    }

    /**
     * Each plain create method returns a fresh bean whose fields start null; list fields are
     * created only on their first getter call.
     */
    public SubmitApprovalResultRequest createSubmitApprovalResultRequest() {
        return new SubmitApprovalResultRequest();
    }

    public SubmitApprovalResultResponse createSubmitApprovalResultResponse() {
        return new SubmitApprovalResultResponse();
    }

    public SubmitApprovalFailedRequest createSubmitApprovalFailedRequest() {
        return new SubmitApprovalFailedRequest();
    }

    public SubmitApprovalFailedResponse createSubmitApprovalFailedResponse() {
        return new SubmitApprovalFailedResponse();
    }

    public SubmitApprovalRefusedRequest createSubmitApprovalRefusedRequest() {
        return new SubmitApprovalRefusedRequest();
    }

    public SubmitApprovalRefusedResponse createSubmitApprovalRefusedResponse() {
        return new SubmitApprovalRefusedResponse();
    }

    public ApprovalResultAlreadySubmitted createApprovalResultAlreadySubmitted() {
        return new ApprovalResultAlreadySubmitted();
    }

    public UnknownApprovalRequest createUnknownApprovalRequest() {
        return new UnknownApprovalRequest();
    }

    /**
     * ApprovalRefusal has a create method but no element declaration, so it is written only as a
     * nested element, such as the refusal items of SubmitApprovalRefusedRequest.
     */
    public ApprovalRefusal createApprovalRefusal() {
        return new ApprovalRefusal();
    }

    /**
     * Wraps the request bean as the submitApprovalResultRequest global element; with the BARE
     * parameter style in ApprovalCallback, this element is the whole content of the message body.
     */
    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalResultRequest")
    public JAXBElement<SubmitApprovalResultRequest> createSubmitApprovalResultRequest(SubmitApprovalResultRequest value) {
        // The null scope makes the declaration global, and passing the class keeps the declared
        // type explicit even when value is null.
        return new JAXBElement<SubmitApprovalResultRequest>(_SubmitApprovalResultRequest_QNAME, SubmitApprovalResultRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalResultResponse")
    public JAXBElement<SubmitApprovalResultResponse> createSubmitApprovalResultResponse(SubmitApprovalResultResponse value) {
        return new JAXBElement<SubmitApprovalResultResponse>(_SubmitApprovalResultResponse_QNAME, SubmitApprovalResultResponse.class, null, value);
    }

    /**
     * Wraps the failure report, which pairs the approval identifier with an optional reason text.
     */
    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalFailedRequest")
    public JAXBElement<SubmitApprovalFailedRequest> createSubmitApprovalFailedRequest(SubmitApprovalFailedRequest value) {
        return new JAXBElement<SubmitApprovalFailedRequest>(_SubmitApprovalFailedRequest_QNAME, SubmitApprovalFailedRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalFailedResponse")
    public JAXBElement<SubmitApprovalFailedResponse> createSubmitApprovalFailedResponse(SubmitApprovalFailedResponse value) {
        return new JAXBElement<SubmitApprovalFailedResponse>(_SubmitApprovalFailedResponse_QNAME, SubmitApprovalFailedResponse.class, null, value);
    }

    /**
     * Wraps the refusal report, whose body lists zero or more ApprovalRefusal items.
     */
    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalRefusedRequest")
    public JAXBElement<SubmitApprovalRefusedRequest> createSubmitApprovalRefusedRequest(SubmitApprovalRefusedRequest value) {
        return new JAXBElement<SubmitApprovalRefusedRequest>(_SubmitApprovalRefusedRequest_QNAME, SubmitApprovalRefusedRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "submitApprovalRefusedResponse")
    public JAXBElement<SubmitApprovalRefusedResponse> createSubmitApprovalRefusedResponse(SubmitApprovalRefusedResponse value) {
        return new JAXBElement<SubmitApprovalRefusedResponse>(_SubmitApprovalRefusedResponse_QNAME, SubmitApprovalRefusedResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "approvalResultAlreadySubmitted")
    public JAXBElement<ApprovalResultAlreadySubmitted> createApprovalResultAlreadySubmitted(ApprovalResultAlreadySubmitted value) {
        return new JAXBElement<ApprovalResultAlreadySubmitted>(_ApprovalResultAlreadySubmitted_QNAME, ApprovalResultAlreadySubmitted.class, null, value);
    }

    /**
     * Fault detail for an unrecognised approval; the bean has no fields, so the element is empty
     * and only its name carries meaning.
     */
    @XmlElementDecl(namespace = "http://www.dortanex.com/client/approval/callback/service", name = "unknownApprovalRequest")
    public JAXBElement<UnknownApprovalRequest> createUnknownApprovalRequest(UnknownApprovalRequest value) {
        return new JAXBElement<UnknownApprovalRequest>(_UnknownApprovalRequest_QNAME, UnknownApprovalRequest.class, null, value);
    }

}
