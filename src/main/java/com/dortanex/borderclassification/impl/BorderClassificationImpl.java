/*
 * SOAP endpoint that answers whether a single travel service crosses a border by delegating to the
 * injected TripClassifier. The request's service is wrapped in a new one-element Itinerary and
 * sent as a ClassifyCrossBorderRequest. The classifier's boolean answer is then mapped onto the
 * CrossBorderStatus enum. The classifier's checked InsufficientInformationException is translated
 * into the web-service fault InsufficientInformation, so callers see a SOAP fault rather than an
 * internal exception.
 */
package com.dortanex.borderclassification.impl;

import com.dortanex.border.classification.CrossBorderRequest;
import com.dortanex.border.classification.CrossBorderResponse;
import com.dortanex.border.classification.CrossBorderStatus;
import com.dortanex.border.classification.service.soap.BorderClassification;
import com.dortanex.border.classification.service.soap.InsufficientInformation;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.trip.classification.ClassifyCrossBorderRequest;
import com.dortanex.trip.classification.ClassifyCrossBorderResponse;
import com.dortanex.trip.classification.InsufficientInformationException;
import com.dortanex.trip.classification.TripClassifier;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With the BARE parameter style, the request body element is bound directly to the single
 * CrossBorderRequest argument, and the response element is bound to the return value.
 */
@WebService(endpointInterface = "com.dortanex.border.classification.service.soap.BorderClassification",
    serviceName = "BorderClassificationService", portName = "BorderClassificationSOAP",
    targetNamespace = "http://dortanex.com/border/classification/service/soap")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(BorderClassification.class)
public class BorderClassificationImpl implements BorderClassification {

    @Inject
    private TripClassifier tripClassifier;

    @Override
    public CrossBorderResponse crossBorder(final CrossBorderRequest crossBorderRequest) throws InsufficientInformation {
    	
	CrossBorderResponse crossBorderResponse = new CrossBorderResponse();
	try
	{
	    Itinerary itinerary = new Itinerary();
	    // The itinerary holds exactly one service, the one from the request, so classification
	    // covers only that service.
	    itinerary.getService().add(crossBorderRequest.getService());
	
	    ClassifyCrossBorderRequest classifyCrossBorderRequest = new ClassifyCrossBorderRequest();
	    classifyCrossBorderRequest.setItinerary(itinerary);
	    
   		ClassifyCrossBorderResponse classifyCrossBorderResponse = tripClassifier.classifyCrossBorderStatus(classifyCrossBorderRequest);
   		// A true answer maps to INTERNATIONAL and false maps to DOMESTIC; no other status is ever
   		// set.
   		crossBorderResponse.setCrossBorderStatus(classifyCrossBorderResponse.getCrossBorder() ? CrossBorderStatus.INTERNATIONAL : CrossBorderStatus.DOMESTIC);
   		
   		return crossBorderResponse;
       }
       catch (InsufficientInformationException e)
       {
	   // The fault keeps the classifier's message and the original exception as its cause, and it
	   // carries an empty fault-info bean.
	   throw new InsufficientInformation(e.getMessage(), new com.dortanex.border.classification.service.InsufficientInformation(), e);
       }
    }

}
