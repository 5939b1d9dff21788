/*
 * Builds the text of approval notification emails. The two body builders marshal a JAXB object to
 * an XML string and run it through a Saxon XSLT stylesheet loaded from the classpath, returning
 * the serialized output as HTML. Each call creates its own Processor and compiles its stylesheet
 * again, so calls share no transformation state. The only state the instance holds is the
 * configuration Properties, loaded once on first request and then reused.
 */
package com.dortanex.approval.utility;

import com.dortanex.approval.ApprovalSubmissionsDTO;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.callback.service.ObjectFactory;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.constraintViolation.BookingConstraintViolations;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.logging.Logger;

import javax.faces.bean.ApplicationScoped;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;

@ApplicationScoped
public class ApprovalEmailUtility {
	
	/**
	 * Builds the subject for an email regarding a booking constraint violation,
	 * listing the order numbers of the trip requirements
	 */
	public String buildContraintViolationEMailSubject(ApprovalSubmissionsDTO approvalRequestDTO) {
		// The base subject is always returned; the order list is appended only when there is at
		// least one order. For orders "A1" and "B2" the result ends "(Order: A1, B2)".
		String subject = "Dortanex: Warning: Travel booking exceeded approved amount";
		if (approvalRequestDTO != null
				&& approvalRequestDTO.getTripRequirements() != null
				&& !approvalRequestDTO.getTripRequirements().getOrder().isEmpty()) {
			subject += " (Order: ";
			int count = 0;
			for (Order order : approvalRequestDTO.getTripRequirements().getOrder()) {
				// The counter puts a separator before every order except the first, so no trailing
				// comma is left.
				count++;
				if (count > 1)
					subject += ", ";
				// An order with no number still takes a slot, shown as "?", so the count of
				// entries matches the number of orders.
				subject += (order.getOrderNumber() != null ? order.getOrderNumber() : "?");					
			}
			subject += ")";
		}
		return subject;
	}
	
	/**
	 * Generate the email body (HTML form) that is sent for constraint violations
	 * @param bookingConstraintViolations the violations to render
	 * @return the HTML email body
	 */
	public String buildContraintViolationEmailBody(BookingConstraintViolations bookingConstraintViolations) {
		String emailHTMLFormat = null;
		try {
			Processor processor = new Processor(false);
			XsltCompiler xsltCompiler = processor.newXsltCompiler();
			// getResource returns null when the stylesheet is not on the classpath, so toString
			// would throw; the catch below turns that, like every other failure here, into a
			// RuntimeException.
			XsltExecutable xsltExecutable = xsltCompiler.compile(new StreamSource(
					this.getClass().getClassLoader().getResource("utility/xslt/approval/constraintViolationsHtmlEmail.xsl").toString()));
			XsltTransformer xsltTransformer = xsltExecutable.load();
			
			StringWriter xmlWriter = new StringWriter();
			JAXBContext context = JAXBContext.newInstance(BookingConstraintViolations.class);
			Marshaller m = context.createMarshaller();
			// The violations are marshalled to a string first because the same XML is both the
			// transform input and the log message below.
			m.marshal(bookingConstraintViolations, xmlWriter);
			
			xsltTransformer.setSource(new StreamSource(new StringReader(xmlWriter.toString())));
		
			logger.info("A booking violated a constraint for an approved travel request: " + xmlWriter.toString());
			Serializer destination = new Serializer();
			StringWriter stringWriter = new StringWriter();
			destination.setOutputWriter(stringWriter);
			xsltTransformer.setDestination(destination);
			xsltTransformer.transform();
			emailHTMLFormat = stringWriter.toString();
		} catch (Exception e) {
			logger.warning("There was a problem transforming the corporate travel request into an email:"+e);
			throw new RuntimeException("There was a problem transforming the corporate travel request into an email", e);
		}
		return emailHTMLFormat;
	}
	
	/**
	 * Unlike the violation body, Saxon and JAXB failures are only logged here and the method
	 * returns null, so callers must check the result; unchecked exceptions still propagate.
	 */
	public String buildAgentApprovedNotificationEmailBody(SubmitApprovalResultRequest request) {
		String email = null;
		try {
			logger.fine("Transforming the email");
			email = transformStatusIntoAnEmail(request, 
	        		"utility/xslt/approval/emailResponses/emailResponseToAgents/approvalResponseToAgents-main-to-html.xsl");
		} catch (SaxonApiException e) {
				logger.severe("There was a problem transforming the Submit Approval Request information to an email"+e);				
		} catch (JAXBException e) {
			logger.severe("There was a problem marshalling the Submit Approval Request information to an email"+e);				
		}
		return email;
	}
	
	/**
	 * The stylesheet is compiled before any marshalling, so a bad xsltResource fails before the
	 * request is touched. The checked exceptions are rethrown as new exceptions of the same type
	 * that carry the original as their cause.
	 */
	public String transformStatusIntoAnEmail(SubmitApprovalResultRequest request,
			String xsltResource)
			throws SaxonApiException, JAXBException {
		
		Processor processor = new Processor(false);
		XsltCompiler xsltCompiler = processor.newXsltCompiler();
		XsltExecutable xsltExecutable;
		XsltTransformer xsltTransformer = null;
		try {
			xsltExecutable = xsltCompiler
					.compile(new StreamSource(this.getClass().getClassLoader()
							.getResource(xsltResource).toString()));
			xsltTransformer = xsltExecutable.load();
		} catch (SaxonApiException e) {
			throw new SaxonApiException(e);
		}
		
		StringWriter xmlWriter = null;
		try {
			// ApprovalResult and CorporateTravelRequest are registered with the context alongside
			// the request, so objects of those types inside it can be marshalled.
			JAXBContext context = JAXBContext.newInstance(SubmitApprovalResultRequest.class, 
					ApprovalResult.class,
					CorporateTravelRequest.class);
			Marshaller m = context.createMarshaller();
			ObjectFactory factory = new ObjectFactory();
			
			xmlWriter = new StringWriter();
			// The request is wrapped in the JAXBElement that ObjectFactory creates, which supplies
			// the root element name for marshalling.
			m.marshal(factory.createSubmitApprovalResultRequest(request), xmlWriter );
							
		} catch (JAXBException e) {
			throw new JAXBException(e);
		}
		// This reaches the transformer only when both try blocks completed, since each failure
		// path rethrows, so xsltTransformer and xmlWriter are set here.
		xsltTransformer.setSource(new StreamSource(new StringReader(xmlWriter.toString())));
	
		logger.fine("Approval Request: "+xmlWriter.toString());
		Serializer destination = new Serializer();
		StringWriter stringWriter = new StringWriter();
		destination.setOutputWriter(stringWriter);
		xsltTransformer.setDestination(destination);
		xsltTransformer.transform();
		logger.fine("Email: "+stringWriter.toString());
		return stringWriter.toString();
	}
	
	/**
	 * The first call reads conf.properties from the classpath and caches it; later calls return
	 * that same object. The cache is assigned only after a successful load, so after an
	 * IOException a later call tries the read again.
	 */
	public Properties getApplicationConfiguration() {
		if (applicationConfiguration == null) {
			Properties p = new Properties();
			try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("conf.properties")) {
				p.load(in);
				applicationConfiguration = p;
			} catch (IOException e) {
				throw new RuntimeException("Failed to read application properties", e);
			}
		} 
		return applicationConfiguration;
	}
	
	private static final Logger logger = Logger.getLogger(ApprovalEmailUtility.class.getName());
	
	private Properties applicationConfiguration;
}
