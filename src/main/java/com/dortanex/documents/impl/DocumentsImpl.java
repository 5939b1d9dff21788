/*
 * A stateless local EJB for read-only document access. retrieveDocuments turns each requested URI
 * into an id, loads the entity by primary key and has DocumentUtil build its data and metadata.
 * findDocuments lists metadata for one subject through the named query. The container injects the
 * EntityManager; setEntityManager lets it be supplied where there is no injection.
 */
package com.dortanex.documents.impl;

import com.dortanex.documents.DocumentResult;
import com.dortanex.documents.Documents;
import com.dortanex.documents.FindDocumentsRequest;
import com.dortanex.documents.FindDocumentsResponse;
import com.dortanex.documents.NoSuchDocumentException;
import com.dortanex.documents.RetrieveDocumentsRequest;
import com.dortanex.documents.RetrieveDocumentsResponse;
import com.dortanex.documents.util.DocumentUtil;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * This is the implementation of the <code>Documents</code> interface, the document retrieval SLSB
 * 
 * 
 */
@Stateless
@Local(Documents.class)
public class DocumentsImpl implements Documents {
	
	@PersistenceContext
	EntityManager entityManager;
	
	Logger logger = Logger.getLogger(DocumentsImpl.class);

	@Override
	public RetrieveDocumentsResponse retrieveDocuments(
			RetrieveDocumentsRequest retrievePicturesRequest)
			throws NoSuchDocumentException {
		RetrieveDocumentsResponse response = new RetrieveDocumentsResponse();
		
		// Results follow request order; the first URI with no matching row throws
		// NoSuchDocumentException and discards results already built.
		for(String documentURI : retrievePicturesRequest.getDocuments()) {
			Long id = DocumentUtil.getDocumentIdFromURI(documentURI);
			DocumentResult result = null;
			// A primary key lookup, which returns null when no row has this id.
			Document picture = entityManager.find(Document.class, id);
			if(picture == null) {
				throw new NoSuchDocumentException(documentURI);
			} else {
				result = new DocumentResult();
				result.setData(DocumentUtil.getDocumentData(picture));
				result.setMeta(DocumentUtil.getDocumentMeta(picture));
				response.getResults().add(result);
			}
		}
		
		return response;
	}

	@Override
	public FindDocumentsResponse findDocuments(
			FindDocumentsRequest findDocumentsRequest) {
		
		FindDocumentsResponse response = new FindDocumentsResponse();
		
		List<Document> results = null;
		
		// Run the query against the "documents of this subject"
		Query query = entityManager.createNamedQuery("Document.findBySubjectUri");
		// Binds the subject to ?1; rows come back in ascending rank order, and the response keeps
		// that order.
		query.setParameter(1, findDocumentsRequest.getSubject());
		results = query.getResultList();
		
		// getResultList gives an empty list for no matches, so an unknown subject yields an empty
		// response rather than an error.
		if(results != null) {
			for(Document document : results) {
				response.getResults().add(DocumentUtil.getDocumentMeta(document));
			}
		}
		
		return response;
	}
	
	/**
	 * Used to manually set the entity manager
	 * @param entityManager
	 */
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

}
