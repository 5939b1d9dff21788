package com.dortanex.transit.services.entity;

import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.entities.LegalDocument;
import com.dortanex.transit._2008a.entities.Person;

import entity.Contact;

import java.util.List;

public interface TransITPersons {

	/**
	 * Retrieves details about a person
	 * @param personIdentifier the person's URI.
	 * @return a transIT person.
	 * @throws PersonNotFoundException
	 */
	public Person getPersonDetails(String personIdentifier) throws PersonNotFoundException;

	/**
	 * Builds an unpersisted person entity from a transIT person.
	 */
	public entity.Person createPersonFromTransITPerson(Person transITPerson);

	public Contact mapTransITLegalDocumentsToContactEntity(Contact contactEntity, List<LegalDocument> legalDocuments);

	/**
	 * Copies email and phone channels onto the given contact and returns that same contact.
	 */
	public Contact mapTransITContactInforamtionToContact(Contact contactEnity, List<CommunicationChannel> communicationChannels);
	
}
