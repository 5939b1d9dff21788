/*
 * Carries the transit Person built from one corporate person; it is null when the input person was
 * null.
 */
package com.dortanex.transit.transformation.person;

import com.dortanex.transit._2008a.entities.Person;

public class GenerateTransITPersonResponse
{
	private Person	traveller;

	public GenerateTransITPersonResponse()
	{
	}

	public GenerateTransITPersonResponse(Person traveller)
	{
		setTraveller(traveller);
	}

	public Person getTraveller()
	{
		return traveller;
	}

	public void setTraveller(Person traveller)
	{
		this.traveller = traveller;
	}

}
