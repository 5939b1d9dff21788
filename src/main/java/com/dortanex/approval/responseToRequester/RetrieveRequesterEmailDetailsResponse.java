/*
 * Serializable reply carrying one message string. Only the default constructor exists, so the
 * message starts null.
 */
package com.dortanex.approval.responseToRequester;

import java.io.Serializable;

public class RetrieveRequesterEmailDetailsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
