package com.dortanex.profile.integration;

import entity.Person;

/**
 * Thrown by an adaptor when a profile is not one that it updates, for example when the person is
 * not an employee. The local person, when known, is carried so that it is not lost.
 */
public class NotRelevantException extends Exception {

	private static final long serialVersionUID = 1L;

	private Person person;

	public NotRelevantException(String message) {
		super(message);
	}

	public NotRelevantException(String message, Person person) {
		super(message);
		this.person = person;
	}

	public Person getPerson() {
		return person;
	}
}
