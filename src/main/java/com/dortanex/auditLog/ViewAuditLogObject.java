/*
 * Holds every value of a logged event as text, including the date and time, so values are already
 * formatted when set and the view shows them as given.
 */
package com.dortanex.auditLog;

import java.io.Serializable;

/**
 * One logged event of a trip, as the audit log view shows it.
 */
public class ViewAuditLogObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a preformatted string, so comparing two values compares text, not points in time.
	 */
	private String dateTime;
	private String message;
	private String eventType;
	private String personActioned;

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getPersonActioned() {
		return personActioned;
	}

	public void setPersonActioned(String personActioned) {
		this.personActioned = personActioned;
	}

}
