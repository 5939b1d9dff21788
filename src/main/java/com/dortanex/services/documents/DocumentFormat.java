package com.dortanex.services.documents;

/**
 * Formats available for generated documents.
 * 
 *
 */
public enum DocumentFormat 
{
	/**
	 * The constant's name() is sent as the file format string, so renaming a constant changes
	 * outgoing requests.
	 */
	pdf
	
}
