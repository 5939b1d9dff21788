/*
 * Checked exception, optionally with a message, declared by both company calendar toggles.
 */
package com.dortanex.traveller.calendar;

public class UnknownCompany extends Exception
{

	public UnknownCompany(){}

	public UnknownCompany( String message )
	{
		super( message );
	}
}
