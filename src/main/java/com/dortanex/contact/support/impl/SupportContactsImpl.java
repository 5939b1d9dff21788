/*
 * Stateless EJB that serves SupportContacts lookups for local callers only. It rejects a request
 * that is missing its company id or role name, then runs the named query
 * SupportContact.findByCompanyAndRole with both values and wraps any matching contacts in a
 * response.
 */
package com.dortanex.contact.support.impl;

import com.dortanex.contact.support.DetermineSupportContactsRequest;
import com.dortanex.contact.support.DetermineSupportContactsResponse;
import com.dortanex.contact.support.SupportContact;
import com.dortanex.contact.support.SupportContacts;
import com.dortanex.contact.support.UnknownCompanyException;
import com.dortanex.contact.support.UnknownRoleException;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(SupportContacts.class)
public class SupportContactsImpl implements SupportContacts {

	/**
	 * The container injects this EntityManager; the class never creates or closes it.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public DetermineSupportContactsResponse determineSupportContacts(
			DetermineSupportContactsRequest determineSupportContactsRequest)
					throws UnknownCompanyException, UnknownRoleException {

		// The company check runs first, so a request missing both values raises
		// UnknownCompanyException and not UnknownRoleException.
		if( determineSupportContactsRequest.getCompanyId() == null ) {
			throw new UnknownCompanyException();
		}

		if( determineSupportContactsRequest.getRoleName() == null ) {
			throw new UnknownRoleException();
		}

		Query findSupportContactDetailsQuery =
				this.entityManager.createNamedQuery( "SupportContact.findByCompanyAndRole" );

		// Current named query we are dealing with will have two input parameters
		// -- one identifying the company whose contact numbers we want and the
		//    other identifying the role for which we want to retrieve the
		//    contact details
		findSupportContactDetailsQuery.setParameter( 1, determineSupportContactsRequest.getCompanyId() );
		// The parameters are positional, so the named query must declare them as ?1 for the
		// company and ?2 for the role, in that order.
		findSupportContactDetailsQuery.setParameter( 2, determineSupportContactsRequest.getRoleName() );

		@SuppressWarnings("unchecked")
		List<SupportContact> supportContacts = findSupportContactDetailsQuery.getResultList();

		// When there are no matches, the no-argument constructor is used instead of passing an
		// empty list.
		return ( ! supportContacts.isEmpty() ?
				new DetermineSupportContactsResponse( supportContacts ) :
				new DetermineSupportContactsResponse() );
	}

}
