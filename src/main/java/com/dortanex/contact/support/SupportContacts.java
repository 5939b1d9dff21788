/*
 * Contract for looking up support contacts by company and role; both lookups can fail with checked
 * exceptions.
 */
package com.dortanex.contact.support;

public interface SupportContacts {
	
	DetermineSupportContactsResponse determineSupportContacts(DetermineSupportContactsRequest determineSupportContactsRequest) throws UnknownCompanyException, UnknownRoleException;
	
}
