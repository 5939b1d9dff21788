package com.dortanex.transit.transformation.person;

import entity.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Travellers to be expressed in TransIT. A null collection is kept as null.
 */
public class GenerateTransITPersonsRequest
{
	private List<Person> travellers;

	public GenerateTransITPersonsRequest()
	{
	}

	public GenerateTransITPersonsRequest(Collection<? extends Person> travellers)
	{
		this.travellers = travellers == null ? null : new ArrayList<Person>(travellers);
	}

	public List<Person> getTravellers()
	{
		return travellers;
	}

	public void setTravellers(List<Person> travellers)
	{
		this.travellers = travellers;
	}
}
