package com.dortanex.documents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>Retrieves one or more documents from the system.</p>
 * <p>The request can include the scale, if the pictures can be resized
 * to fit a set of dimensions.</p> 
 **/
public class RetrieveDocumentsRequest implements Serializable {
	
	public RetrieveDocumentsRequest() {
		super();
	}

	/**
	 * fitWithin stays null, so the picture comes back at its original size.
	 */
	public RetrieveDocumentsRequest(String picture) {
		super();
		getDocuments().add(picture);
	}

	public RetrieveDocumentsRequest(Collection<String> pictures) {
		// Passes a null dimension, which means no resizing.
		this(pictures, null);
	}
	
	public RetrieveDocumentsRequest(Collection<String> pictures, Dimension fitWithin) {
		super();
		getDocuments().addAll(pictures);
		setFitWithin(fitWithin);
	}

	public RetrieveDocumentsRequest(String picture, Dimension fitWithin) {
		super();
		getDocuments().add(picture);
		setFitWithin(fitWithin);
	}

	/**
	 * @return One or more pictures to retrieve.
	 */
	public List<String> getDocuments() {
		return documents;
	}

	/**
	 * @return The maximum dimension that a picture can have after being 
	 * fitted to the size.
	 */
	public Dimension getFitWithin() {
		return fitWithin;
	}

	/**
	 * @param fitWithin The maximum dimension that a picture can have after 
	 * being fitted. If null, no resizing will be done.
	 */
	public void setFitWithin(Dimension fitWithin) {
		this.fitWithin = fitWithin;
	}

	@Override
	public String toString() {
		// One picture with no dimension prints "Request to retrieve documents [a] (at original
		// size)".
		return "Request to retrieve documents " + documents + " (" +
			(fitWithin != null ? "resample to fit " + fitWithin :
				"at original size") + ")";
	}

	/**
	 * A list keeps request order and duplicates. getDocuments returns it live, so callers can add
	 * identifiers after construction.
	 */
	private List<String> documents = new ArrayList<String>();
	private Dimension fitWithin;


}
