/*
 * Carries a list of transit._2008a entities Person objects. The empty constructor starts the list
 * empty, while the other keeps the given list itself, null included, and there is no setter.
 */
package com.dortanex.transit.transformation.person;

import com.dortanex.transit._2008a.entities.Person;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenerateTransITPersonsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Person> travellers = new ArrayList<Person>();

	public GenerateTransITPersonsResponse() {
		super();
	}

	public GenerateTransITPersonsResponse(List<Person> travellers) {
		super();
		this.travellers = travellers;
	}

	public List<Person> getTravellers() {
		return travellers;
	}

}
