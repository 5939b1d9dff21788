/*
 * Serializable request naming the pictures to retrieve and an optional Dimension to fit them
 * within. A null fitWithin means original size, as toString reports. Constructors accept one name
 * or a collection, each with or without that bound.
 */
package com.dortanex.pictures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RetrievePicturesRequest implements Serializable {
	public RetrievePicturesRequest() {}
	public RetrievePicturesRequest(String picture) {
		getPictures().add(picture);
	}	
	public RetrievePicturesRequest(Collection<String> pictures) {
		// Delegates with a null bound, which is the original-size case.
		this(pictures, null);
	}	
	public RetrievePicturesRequest(Collection<String> pictures, Dimension fitWithin) {
		getPictures().addAll(pictures);
		setFitWithin(fitWithin);
	}
	public RetrievePicturesRequest(String picture, Dimension fitWithin) {
		getPictures().add(picture);
		setFitWithin(fitWithin);
	}	
	
	public List<String> getPictures() {
		return pictures;
	}

	public Dimension getFitWithin() {
		return fitWithin;
	}
	
	public void setFitWithin(Dimension fitWithin) {
		this.fitWithin = fitWithin;
	}

	@Override
	public String toString() {
		return "Request to retrieve pictures " + pictures
			+ " (" + (fitWithin != null ? "resample to fit " + fitWithin : "at original size") + ")";
	}
	
	/**
	 * A list, so duplicate names and their order are kept, unlike the set in
	 * RemovePictureResponse.
	 */
	private List<String> pictures = new ArrayList<String>();
	private Dimension fitWithin;
}
