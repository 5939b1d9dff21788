/*
 * Renders a forex letter as a PDF from a corporate travel request that contains a
 * currency-provisioning service. generateForexLetter first checks for such a service, then takes
 * the company of the first order that has one as the organisation. It looks up an
 * organisation-specific XSLT on the classpath. If one is found, the request is exposed through
 * JAXB, transformed into XSL-FO and fed straight into Apache FOP, which writes PDF bytes to an
 * in-memory buffer. A missing request, service or stylesheet yields an empty response; binding,
 * transform and FOP failures become RuntimeExceptions.
 */
package com.dortanex.currency.letter.impl;

import com.dortanex.currency.letter.ForexLetters;
import com.dortanex.currency.letter.GenerateForexLetterRequest;
import com.dortanex.currency.letter.GenerateForexLetterResponse;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.ObjectFactory;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;
import com.dortanex.xslt.utilities.XSLTTransform;

import java.io.ByteArrayOutputStream;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.xml.bind.JAXBException;
import javax.xml.bind.util.JAXBSource;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.xml.sax.SAXParseException;

@Stateless
@Local(ForexLetters.class)
public class ForexLettersBean implements ForexLetters {

	private static final String BASE_XSLT_RESOURCE_NAME = "utility/xslt/forex/corporateTravelRequest-to-forexLetter-xslfo";

	@Override
	public GenerateForexLetterResponse generateForexLetter(GenerateForexLetterRequest request) {
		
		// Returns an empty response when there is no travel request or the request holds no
		// currency-provisioning service.
		if((request.getCorporateTravelRequest() == null) || (!containsCurrencyProvisioning(request.getCorporateTravelRequest()))) {
			return new GenerateForexLetterResponse();
		}
		
		String orgUri = determineOrganisationFromOrder(request.getCorporateTravelRequest());
		// A null organisation still resolves to the base stylesheet name, provided that resource
		// exists.
		String xsltResource = getForexLetterXsltResourceForOrganisation(orgUri);
		
		if(xsltResource != null) {
			
			// 10000 is only the starting capacity; the buffer grows as FOP writes.
			ByteArrayOutputStream docSink = new ByteArrayOutputStream(10000);
			
			try {
				FopFactory fopFactory = FopFactory.newInstance();
				// FOP must be created with the sink before the SAXResult wraps its default
				// handler, because the transform pushes XSL-FO events straight into it.
				Fop fop = fopFactory.newFop("application/pdf", fopFactory.newFOUserAgent(), docSink);
				
				// The request is wrapped in its JAXB element and read directly as the transform
				// source, so it is never serialised to text first.
				JAXBSource source = new JAXBSource(TransITJAXBContext.getContext(), new ObjectFactory().createCorporateTravelRequest(request.getCorporateTravelRequest()));
				SAXResult result = new SAXResult(fop.getDefaultHandler());
				XSLTTransform.transform(source, result, xsltResource, getClass().getClassLoader());
				
			} catch (JAXBException e) {
				throw new RuntimeException("Failed to bind XML to Java", e);
				
			} catch (SAXParseException e) {
				throw new RuntimeException("Failed to transform XML to XSL-FO (problem with XSLT?)", e);
				
			} catch (FOPException e) {
				throw new RuntimeException("Failed to generate PDF", e);
			}
			
		    // The bytes are read only after the transform has returned, when FOP has finished the
		    // document.
		    return new GenerateForexLetterResponse("application/pdf", docSink.toByteArray());	
		}
		
		// Reached when no stylesheet exists for the organisation.
		return new GenerateForexLetterResponse();
	}
	
	/**
	 * Returns true as soon as any service under travel.required is a currency-provisioning one; a
	 * missing travel or required section gives false.
	 */
	private boolean containsCurrencyProvisioning(CorporateTravelRequest corporateTravelRequest) {

		if ((corporateTravelRequest != null) && (corporateTravelRequest.getTravel() != null) 
				&& (corporateTravelRequest.getTravel().getRequired() != null)) {

			for (Service service : corporateTravelRequest.getTravel().getRequired().getService()) {

				if (service instanceof CurrencyProvisioning) {
					return true;
				}
			}
		}
		return false;
	}
	
	String getForexLetterXsltResourceForOrganisation(String orgUri) {

	    String postFix = (orgUri != null)
	        ? "-" + orgUri.replaceAll("http://", "").replaceAll("\\W", "_")
	        : "";

	    String resourceName = BASE_XSLT_RESOURCE_NAME + postFix + ".xsl";

	    // Returns the name only if the class loader can find it, and the caller treats null as no
	    // letter.
	    return (getClass().getClassLoader().getResource(resourceName) != null)
	        ? resourceName
	        : null;
	}
	
	private String determineOrganisationFromOrder(CorporateTravelRequest corporateTravelRequest) {
	    // Uses the company of the first order that has one; no orders, or no company on any order,
	    // gives null.
	    if ((corporateTravelRequest != null) && (!corporateTravelRequest.getOrder().isEmpty())) {
	      for (Order order : corporateTravelRequest.getOrder()) {
	        if (order.getCompany() != null) {
	          return order.getCompany();
	        }
	      }
	    }
	    return null;
	  }


}
