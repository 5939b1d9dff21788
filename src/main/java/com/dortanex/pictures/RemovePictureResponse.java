/*
 * Serializable record of removed picture names, held in a set so each name appears once however
 * often it is added.
 */
package com.dortanex.pictures;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RemovePictureResponse implements Serializable {
	public RemovePictureResponse() {}
	/**
	 * Seeds the set with one name; a null name is stored as a null element.
	 */
	public RemovePictureResponse(String picture) {
		getPictures().add(picture);
	}
	public RemovePictureResponse(Collection<String> pictures) {
		getPictures().addAll(pictures);
	}
	
	public Set<String> getPictures() {
		return pictures;
	}
	
	@Override
	public String toString() {
		return "Removed picture(s): " + pictures;
	}
	
	/**
	 * A HashSet, so toString lists the names in no set order.
	 */
	private Set<String> pictures = new HashSet<String>();
}
