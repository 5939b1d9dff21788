/*
 * Local EJB contract for deciding whether a member may access a given trip.
 */
package com.dortanex.trip.access;

import javax.ejb.Local;

@Local
public interface TripAccess {
	HasTripAccessResponse hasTripAccess(HasTripAccessRequest hasTripAccessRequest) throws UnknownTripException, UnknownMemberException;
	
}
