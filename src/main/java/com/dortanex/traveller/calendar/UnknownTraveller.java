package com.dortanex.traveller.calendar;

/**
 * Signals that the traveller of a calendar request does not exist.
 */
public class UnknownTraveller extends Exception
{
	private static final long serialVersionUID = 1L;

	private final Long personId;

	public UnknownTraveller( String message, Long personId )
	{
		super( message );
		this.personId = personId;
	}

	public Long getPersonId(){
		return personId;
	}
}
