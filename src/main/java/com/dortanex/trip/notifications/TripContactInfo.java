/*
 * Pairs a contact with the role that person plays on a trip, so notification code can pick and
 * address participants by role.
 */
package com.dortanex.trip.notifications;

import entity.Contact;

public class TripContactInfo {
	
	private Contact contact;
	private TripRole tripactor;
	
	public Contact getContact() {
		return contact;
	}
	public void setContact(Contact contact) {
		this.contact = contact;
	}
	public TripRole getTripactor() {
		return tripactor;
	}
	public void setTripactor(TripRole tripactor) {
		this.tripactor = tripactor;
	}

}
