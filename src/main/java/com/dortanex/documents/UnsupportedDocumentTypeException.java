package com.dortanex.documents;

import java.util.Set;
import java.util.TreeSet;

/**
 * <p>Is thrown when a document's file type is unsupported.</p>
 */
public class UnsupportedDocumentTypeException extends Exception {
	
	/**
	 * <p>Constructor which gives the unsupported content type, and any other
	 * ones that can be used.</p>
	 */
	public UnsupportedDocumentTypeException(String unsupportedContentType,
			String... supportedContentTypes) {
		super("Unsupported picture type: " + unsupportedContentType);
		setUnsupportedContentType(unsupportedContentType);
		// With no varargs the set stays empty. Duplicates collapse, and a null entry makes TreeSet
		// throw NullPointerException.
		for(String supportedContentType : supportedContentTypes) {
            this.supportedContentTypes.add(supportedContentType);			
		}
	}

	/**
	 * @return the unsupportedContentType
	 */
	public String getUnsupportedContentType() {
		return unsupportedContentType;
	}

	/**
	 * @param unsupportedContentType the unsupportedContentType to set
	 */
	private void setUnsupportedContentType(String unsupportedContentType) {
		this.unsupportedContentType = unsupportedContentType;
	}

	/**
	 * @return the supportedContentTypes
	 */
	public Set<String> getSupportedContentTypes() {
		// The live set is returned, so changes made through it alter the exception's contents.
		return supportedContentTypes;
	}

	/**
	 * @param supportedContentTypes the supportedContentTypes to set
	 */
	private void setSupportedContentTypes(Set<String> supportedContentTypes) {
		this.supportedContentTypes = supportedContentTypes;
	}

	private String unsupportedContentType;
	/**
	 * TreeSet keeps the types sorted, so "image/png", "image/gif" read back as gif, then png.
	 */
	private Set<String> supportedContentTypes = new TreeSet<String>();

}
