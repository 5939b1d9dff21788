/*
 * Builds and emails a notification to the person who raised an approval request once an approval
 * result, failure or refusal comes back. The entry point accepts any of the three callback request
 * types as Object. It finds the requester's address through the stored approval submission, then
 * chooses a subject and HTML body by type. A result is rendered by an XSLT stylesheet over its
 * JAXB-marshalled XML plus an optional per-company message. Failures and refusals get short inline
 * texts with escaped values. Mail is sent only when an address was found, and errors are logged
 * instead of reaching the caller.
 */
package com.dortanex.approval.responseToRequester;

import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.RequestNotFound;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.callback.service.ApprovalRefusal;
import com.dortanex.client.approval.callback.service.ObjectFactory;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.InvalidEmailException;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.inject.Inject;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;

@Stateless
public class CommunicateApprovalResponseToRequester {
    /**
     * Uses java.util.logging, unlike the log4j loggers in the policy and lookup beans.
     */
    Logger logger = Logger.getLogger(CommunicateApprovalResponseToRequester.class.getName());
    @Inject
    EmailSender emailSenderService;
    @Inject
    RetrieveRequesterEmailDetails retrieveRequesterEmailDetails;
    @Inject
    ApprovalSubmissions approvalSubmissions;



    /**
     * REQUIRES_NEW runs the notification in its own transaction, independent of the caller's; the
     * method catches every exception, so it never throws.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void createCommunicationResponseToRequester(Object approvalObject){
        try {
            // Looked up before the body is built; a null or empty address means no mail is sent,
            // although the body is still composed.
            String requesterEmailAddress = retrieveApprovalRequesterEmailAddress(approvalObject);
            // Kept when the object is none of the three types, or when a result carries no
            // corporate travel request.
            String emailSubject = "No subject";
            String emailText = null;
            if (approvalObject instanceof SubmitApprovalResultRequest){
                SubmitApprovalResultRequest request = (SubmitApprovalResultRequest)approvalObject;
                if (request != null && request.getResult() != null) {
                    // Defaults to empty when the result has no request or no organisation.
                    String message ="";
                    if ((request.getResult().getRequest() != null) && (request.getResult().getRequest().getOrganisation() != null) ){
                        message = retrieveCompanyMessageToRequester(request.getResult().getRequest().getOrganisation());
                    }
                    if ((request.getResult().getRequest() != null) && (request.getResult().getRequest().getBusinessRequest() != null) && (request.getResult().getRequest().getBusinessRequest() instanceof CorporateTravelRequest)){
                        CorporateTravelRequest corporateTravelRequest = (CorporateTravelRequest)request.getResult().getRequest().getBusinessRequest();
                        // Only the first order's number is used, so the travel request must hold
                        // at least one order; otherwise the exception reaches the outer catch and
                        // no mail goes out. The subject ends with the number followed by a
                        // trailing space.
                        emailSubject = "TripDesk: Order: "+corporateTravelRequest.getOrder().get(0).getOrderNumber()+" ";
                    }
                    //generate the email body using xslt processor
                    try {
                        //call the xslt processor and generate the email text
                        emailText = transformEmailToXSLT(request, message);
                    } catch (Exception e) {
                        // A failed transformation ends the method without sending anything.
                        logger.severe("Approval result couldn't be transformed: " + e);
                        return;
                    }
                }
            }
            else if (approvalObject instanceof SubmitApprovalFailedRequest){
                SubmitApprovalFailedRequest request = (SubmitApprovalFailedRequest)approvalObject;
                if  (request != null){
                    // Id and reason are escaped because the body is sent as an HTMLMessage; a null
                    // reason appears as the text null.
                    emailText = "Your approval request with id: "+escapeHtml(request.getApprovalId())+" failed with reason: "+escapeHtml(request.getFailureReason());
                    emailSubject = "TripDesk: Approval Request Failure";
                }
            }
            else if (approvalObject instanceof SubmitApprovalRefusedRequest){
                SubmitApprovalRefusedRequest request = (SubmitApprovalRefusedRequest)approvalObject;
                if (request != null){
                    String refusalMessage = "";
                    // Each description is escaped and followed by a comma and space, so refusals A
                    // and B give "A, B, " with a trailing separator; no refusals leave the reason
                    // empty.
                    for (ApprovalRefusal refusal:request.getRefusal()) {
                        refusalMessage += escapeHtml(refusal.getDescription())+", ";
                    }
                    emailText = "Your approval request with id: "+escapeHtml(request.getApprovalId())+" was refused with reason: "+refusalMessage;
                    emailSubject = "TripDesk: Approval Request Refusal";
                }
            }
            //call send email
            if ((requesterEmailAddress!= null) && !requesterEmailAddress.equals("")) {
                try {
                    ArrayList<String> emailAddresses = new ArrayList<String>();
                    emailAddresses.add(requesterEmailAddress);
                    logger.fine("Calling mail service to send mail to requester.");
                    sendEmailToRequester(emailText, emailAddresses, "approval@company.example", emailSubject);
                } catch (Exception e) {
                    // Send errors are logged and swallowed, so the caller never learns whether the
                    // mail went out.
                    logger.severe("Couldn't send the approval email to the requester, " + e);
                }
            }

        } catch (Exception e) {
            // Catches any exception not handled above, including runtime ones from the address
            // lookup or subject building.
            logger.severe("There was a problem retrieving the requester email address." + e);
        }
    }

    /**
     * Escapes the five HTML-special characters, e.g. a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A
     * null value becomes the text "null" through String.valueOf.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        // Sized to the input length; each escape adds characters, so the builder may grow.
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    //look up the requester's email address via the approval id of the result, failure or refusal
    private String retrieveApprovalRequesterEmailAddress(Object approvalObject){
        // Stays null unless an EMail channel with an address is found.
        String emailAddress = null;
        String approvalRequestUUID = null;
        if (approvalObject instanceof SubmitApprovalResultRequest){
            SubmitApprovalResultRequest request = (SubmitApprovalResultRequest)approvalObject;
            // The id is read from the nested ApprovalResult, so a result without one throws here,
            // and the caller's outer catch logs it.
            approvalRequestUUID = request.getResult().getApprovalId();
        }
        else if (approvalObject instanceof SubmitApprovalFailedRequest){
            SubmitApprovalFailedRequest request = (SubmitApprovalFailedRequest)approvalObject;
            approvalRequestUUID = request.getApprovalId();
        }
        else if (approvalObject instanceof SubmitApprovalRefusedRequest){
            SubmitApprovalRefusedRequest request = (SubmitApprovalRefusedRequest)approvalObject;
            approvalRequestUUID = request.getApprovalId();
        }
        // Any other object type leaves the id null and skips the lookup.
        if (approvalRequestUUID != null){
            CorporateTravelRequest corporateTravelRequest = null;
            try {
                //retrieve the approvalSubmission object
                ApprovalSubmission approvalSubmission = approvalSubmissions.retrieveApprovalSubmissionByApprovalRequestUUID(approvalRequestUUID);
                corporateTravelRequest = approvalSubmission.getTripRequirements().getCorporateTravelRequest();
                // Only a requester that is a Person is searched; any other requestor type yields
                // no address.
                if (corporateTravelRequest != null && corporateTravelRequest.getRequestor() instanceof Person){
                    Person requester = (Person) corporateTravelRequest.getRequestor();
                    // The loop does not stop at the first match, so with several e-mail channels
                    // the last one with an address wins.
                    for (CommunicationChannel communicationChannel:requester.getContact()){
                        if (communicationChannel instanceof EMail){
                            EMail email = (EMail)communicationChannel;
                            if (email != null && email.getAddress() != null){
                                emailAddress = email.getAddress();
                            }
                        }
                    }
                }

            } catch (RequestNotFound requestNotFound) {
                // Both lookup faults are logged and leave the address null, so no mail is sent.
                logger.severe("The approval request couldn't be found");
            } catch (UnknownApprovalRequest unknownApprovalRequest) {
                logger.severe("This is an unknown approval request");
            }
        }
        return emailAddress;
    }

    /**
     * Uses the organisation value as the company URI. With no stored record it returns an empty
     * string; a record whose message is null yields null.
     */
    private String retrieveCompanyMessageToRequester(String organisation){
        RetrieveRequesterEmailDetailsRequest request = new RetrieveRequesterEmailDetailsRequest();
        request.setCompanyUri(organisation);
        RetrieveRequesterEmailDetailsResponse response = retrieveRequesterEmailDetails.retrieveEmailMessageToRequester(request);
        if (response != null) {
            return response.getMessage();
        }
        else{
            return "";
        }
    }

    /**
     * Wraps the text as an HTML message from the given sender to each listed recipient; an
     * InvalidEmailException is logged as a warning and not rethrown, other exceptions propagate.
     */
    public void sendEmailToRequester(String emailText, ArrayList<String> emailToAddressArray, String emailFrom, String subject) {

        SendEmailRequest emailRequest = new SendEmailRequest();
        emailRequest.setSubject(subject);
        emailRequest.setMessage(new HTMLMessage(emailText));
        emailRequest.setFrom(new EmailAddress(emailFrom));
        emailRequest.setToRecipients(EmailAddress.returnAsEmailAddressObjects(emailToAddressArray));
        try {
            emailSenderService.sendEmail(emailRequest);
        } catch (InvalidEmailException e) {
            logger.warning("Invalid email address.");
        }
    }

    /**
     * On every call it compiles the stylesheet from the classpath and marshals the request to XML
     * with JAXB, then transforms that XML and returns the serialized output as a string.
     */
    public String transformEmailToXSLT(SubmitApprovalResultRequest request, String message) throws SaxonApiException, JAXBException {
        // Passing false asks Saxon for an unlicensed processor, without licensed-edition features.
        Processor processor = new Processor(false);
        XsltCompiler xsltCompiler = processor.newXsltCompiler();
        XsltExecutable xsltExecutable;
        XsltTransformer xsltTransformer = null;
        StringWriter sw;
        try {
            //compile the xslt
            xsltExecutable = xsltCompiler.compile(new StreamSource(getClass().getClassLoader().getResource("utility/xslt/approval/emailResponses/emailResponseToRequester/approvalResponseToRequester-main-to-html.xsl").toString()));
            xsltTransformer = xsltExecutable.load();
        } catch (SaxonApiException e) {
            throw new SaxonApiException(e);
        }

        //set the submitApprovalResultRequest as the transformer source
        try {
            // The request class and its nested result and travel request classes are bound into
            // the context so the whole tree can be marshalled.
            JAXBContext context = JAXBContext.newInstance(SubmitApprovalResultRequest.class, ApprovalResult.class, CorporateTravelRequest.class);
            Marshaller m = context.createMarshaller();
            ObjectFactory factory = new ObjectFactory();
            sw = new StringWriter();
            // The factory method supplies the JAXBElement wrapper that serves as the document's
            // root element.
            m.marshal(factory.createSubmitApprovalResultRequest(request), sw);
        } catch (JAXBException e) {
            throw new JAXBException(e);
        }
        // The marshalled XML string becomes the stylesheet's input document.
        xsltTransformer.setSource(new StreamSource(new StringReader(sw.toString())));
        logger.fine("Approval Request: "+sw.toString());

        Serializer destination = new Serializer();
        StringWriter stringWriter = new StringWriter();
        destination.setOutputWriter(stringWriter);
        xsltTransformer.setDestination(destination);
        // The stylesheet receives the company message through a parameter named companyMessage in
        // no namespace.
        xsltTransformer.setParameter(new QName("", "", "companyMessage"), new XdmAtomicValue(message));
        xsltTransformer.transform();
        logger.fine("Email: "+stringWriter.toString());
        return stringWriter.toString();
    }

}
