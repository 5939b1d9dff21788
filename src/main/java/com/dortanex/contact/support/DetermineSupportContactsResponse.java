/*
 * Wraps the list of support contacts found for a lookup.
 */
package com.dortanex.contact.support;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetermineSupportContactsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SupportContact> supportContacts = new ArrayList<SupportContact>();

	public DetermineSupportContactsResponse() {
		super();
	}

	/**
	 * Stores the given list itself, so passing null makes the getter return null instead of the
	 * default empty list.
	 */
	public DetermineSupportContactsResponse(List<SupportContact> supportContacts) {
		super();
		this.supportContacts = supportContacts;
	}

	/**
	 * Returns the stored list itself, so changes to it show in the response.
	 */
	public List<SupportContact> getSupportContacts() {
		return supportContacts;
	}

}
