/*
 * Wraps the single corporate person that mapTravellerToTransit converts.
 */
package com.dortanex.transit.transformation.person;

import entity.Person;

import javax.validation.constraints.NotNull;

public class GenerateTransITPersonRequest
{
	private Person	traveller;

	public GenerateTransITPersonRequest()
	{
	}

	public GenerateTransITPersonRequest(Person traveller)
	{
		setTraveller(traveller);
	}

	/**
	 * Declares a Bean Validation constraint only; nothing in this class rejects a null traveller.
	 */
	@NotNull
	public Person getTraveller()
	{
		return traveller;
	}

	public void setTraveller(Person traveller)
	{
		this.traveller = traveller;
	}

}
