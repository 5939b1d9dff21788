package com.dortanex.documents;

/**
 * <p>Interface for creating and managing documents, such as adding
 * new images to the system.</p>
 */
public interface DocumentManagement {
	
	/**
	 * <p>Publish a new document, and returns its identifier.</p>
	 * <p>More than one identifier can be provided for the picture, as long
	 * as they only refer to one single entity (for example, one subject).</p>
	 * 
	 * @return The {@link PublishDocumentResponse response} with the identifier for
	 * the published document.
	 * @throws DocumentTooLargeException if the picture is too large to store.
	 * @throws TooManyDocumentsOfSubjectException if the subject already has too
	 * many pictures.
	 * @throws UnsupportedDocumentTypeException if the image type is unsupported.
	 * @throws NoSubjectProvidedException if no subject was provided.
	 */
    public PublishDocumentResponse publishDocument(PublishDocumentRequest request) 
    		throws DocumentTooLargeException, TooManyDocumentsOfSubjectException, 
    			UnsupportedDocumentTypeException, NoSubjectProvidedException;

	/**
	 * <p>Updates an existing document.</p>
	 * 
	 * @throws DocumentTooLargeException if the picture is too large to store.
	 * @throws UnsupportedDocumentTypeException if the image type is unsupported.
	 * @throws NoSuchDocumentException if no such document exists.
	 */
    public UpdateDocumentResponse updateDocument(UpdateDocumentRequest request)
    		throws DocumentTooLargeException, UnsupportedDocumentTypeException, NoSuchDocumentException;
	
	/**
	 * <p>Removes one or more documents, given the subject and/or a set of document
	 * identifiers.</p>
	 * <p>When at least one subject is provided, this may cause more than one
	 * picture to be removed. All document identifiers given must correspond to the
	 * subject.</p>
	 * <p>At least one of the parameters must be provided.</p>
	 * 
	 * @throws NoSuchDocumentException if the subject is provided and at least one 
	 * of the documents provided does not refer to it.
	 * @throws NoDocumentsForSubjectException if the subject is provided and there is
	 * no document for it.
	 */
    public RemoveDocumentResponse removeDocument(RemoveDocumentRequest request)
    		throws NoSuchDocumentException, NoDocumentsForSubjectException;
	
}
