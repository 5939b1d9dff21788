package com.dortanex.documents;

/**
 * <p>Interface for retrieving documents from the system.</p>
 */
public interface Documents  {
	
	/**
	 * <p>Retrieves one or more pictures from the system.</p>
	 * <p>The request can include the scale, if the pictures can be resized
	 * to fit a set of dimensions.</p> 
	 * 
	 * @throws NoSuchDocumentException if there is no such document.
	 * @return A collection of all the documents resampled to the size
	 * requested.
	 */
    public RetrieveDocumentsResponse retrieveDocuments(RetrieveDocumentsRequest request)
    		throws NoSuchDocumentException;
	
	/**
	 * <p>Searches the documents which match a set of restrictions.</p>
	 * 
	 * @return A collection of the documents that match the given restrictions.
	 */
    public FindDocumentsResponse findDocuments(FindDocumentsRequest request);


}
