package com.dortanex.trip.notifications;

/**
 * The role a contact plays on a trip, used to pick contacts.
 */
public enum TripRole {
	// A person who is requesting a trip
	REQUESTER,
	// A person who is travelling
	TRAVELLER,
	// An agent who is providing information and support to travellers
	CONSULTANT,
	// An agent who is searching for fare and lodging options
	EVALUATOR
}
