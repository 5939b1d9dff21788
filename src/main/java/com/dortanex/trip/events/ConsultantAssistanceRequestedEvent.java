/*
 * Event raised when consultant help is requested for a trip, wrapping the original request object
 * under its event URI. The no-argument constructor leaves the request null until setRequest is
 * called.
 */
package com.dortanex.trip.events;

import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistance;

@TripEventType(uri="http://www.dortanex.com/events/trip/consultant/assistance/requested")
public class ConsultantAssistanceRequestedEvent {

	public ConsultantAssistanceRequestedEvent(){}
	
	public ConsultantAssistanceRequestedEvent(RequestForConsultantAssistance request) {
		setRequest(request);
	}

	public RequestForConsultantAssistance getRequest() {
		return request;
	}

	public void setRequest(RequestForConsultantAssistance request) {
		this.request = request;
	}

	private RequestForConsultantAssistance request;



}
