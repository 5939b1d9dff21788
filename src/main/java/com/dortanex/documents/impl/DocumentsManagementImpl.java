package com.dortanex.documents.impl;

import com.dortanex.documents.Dimension;
import com.dortanex.documents.DocumentManagement;
import com.dortanex.documents.DocumentTooLargeException;
import com.dortanex.documents.NoDocumentsForSubjectException;
import com.dortanex.documents.NoSubjectProvidedException;
import com.dortanex.documents.NoSuchDocumentException;
import com.dortanex.documents.PublishDocumentRequest;
import com.dortanex.documents.PublishDocumentResponse;
import com.dortanex.documents.RemoveDocumentRequest;
import com.dortanex.documents.RemoveDocumentResponse;
import com.dortanex.documents.TooManyDocumentsOfSubjectException;
import com.dortanex.documents.UnsupportedDocumentTypeException;
import com.dortanex.documents.UpdateDocumentRequest;
import com.dortanex.documents.UpdateDocumentResponse;
import com.dortanex.documents.util.DocumentUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * This is the implementation of the <code>DocumentManagement</code> interface, the document management SLSB
 * 
 * 
 */
@Stateless
@Local(DocumentManagement.class)
public class DocumentsManagementImpl implements DocumentManagement {

	@PersistenceContext
	EntityManager entityManager;
	
	/**
	 * Registered under DocumentsImpl's name, so this class logs in that category.
	 */
	Logger logger = Logger.getLogger(DocumentsImpl.class);
	
	/**
	 * Checks run in this order: empty data, missing subject, size, per-subject count, then rank
	 * assignment. After that comes persist, and finally the URI is generated.
	 */
	@Override
	public PublishDocumentResponse publishDocument(
			PublishDocumentRequest publishDocumentRequest)
			throws DocumentTooLargeException,
			TooManyDocumentsOfSubjectException, UnsupportedDocumentTypeException, NoSubjectProvidedException {
		
		logger.debug(this.getClass().getName() + ".publishPicture()");
		
		
		// Missing or empty data returns a response with no URI instead of throwing. This is
		// checked before the subject.
		if(publishDocumentRequest.getDocumentData() == null
				|| publishDocumentRequest.getDocumentData().getData() == null
				||  publishDocumentRequest.getDocumentData().getData().length <= 0) {
			return new PublishDocumentResponse(null);
		}
		
		// Only null or empty is rejected. A whitespace-only subject passes.
		if(publishDocumentRequest.getSubject() == null || publishDocumentRequest.getSubject().equalsIgnoreCase("")) {
			throw new NoSubjectProvidedException();
		}
		
		// Initialise the document data entity with the request's data
		DocumentDataEntity documentData = new DocumentDataEntity(publishDocumentRequest.getDocumentData().getData());
		
		// Set up the persistable document entity
		Document document = new Document();
		document.setFileName(publishDocumentRequest.getDocumentData().getFileName());
		document.setDocumentDataAndCalculate(documentData);
		// The limit is in bytes, 31457280. The exception also carries the picture dimension
		// limits.
		if(document.getFileSize() > DocumentConstants.MAX_DOCUMENT_FILE_SIZE) {
			throw new DocumentTooLargeException(new Dimension(
					DocumentConstants.MAX_PICTURE_WIDTH,
					DocumentConstants.MAX_PICTURE_HEIGHT), DocumentConstants.MAX_DOCUMENT_FILE_SIZE);
		}
		document.setContentType(publishDocumentRequest.getDocumentData().getContentType());
		document.setRank(publishDocumentRequest.getRank());
		document.setSubjectURI(publishDocumentRequest.getSubject());
		document.setPublished(new Date());
		
		// Verify that we haven't over-topped documents for subject restriction
		if(this.countExistingDocumentsForSubject(publishDocumentRequest.getSubject())
				>= DocumentConstants.MAX_DOCUMENTS_PER_SUBJECT) {
			throw new TooManyDocumentsOfSubjectException(publishDocumentRequest.getSubject()
					, DocumentConstants.MAX_DOCUMENTS_PER_SUBJECT);
		}
		
		
		// Figure out document rank if we don't know what it should be
		if(document.getRank() == null || document.getRank() < 1) {
			// Lookup the lowest rank of any existing document for the given subject and store this
			// with a lowest rank -> i.e. added += 1
			Query query = entityManager.createNamedQuery("Document.findLowestRank");
			query.setParameter(1, document.getSubjectURI());
			// max over no rows is null, which yields rank 1. Example: existing ranks 1, 2, 5 give
			// the new document rank 6.
			Integer lowestRank = (Integer)query.getSingleResult();
			if(lowestRank != null && lowestRank > 0) {
				document.setRank(lowestRank + 1);
			} else {
				// No documents for this subject, or none of those documents have a rank; treat as if # 1
				logger.debug("No documents for subject " + document.getSubjectURI() + " have any rank, storing with rank 1");
				document.setRank(1);
			}
		}
		
		// OK, tie all that together, persist entities
		entityManager.persist(document);
		// Forces the insert so the generated id is available to build the URI.
		entityManager.flush();
		
		// Generate a document URI
		if(document.getId() != null) {
			String pictureURI = DocumentUtil.generateDocumentURI(publishDocumentRequest.getSubject(), document.getId());
			// Set on the managed entity after flush, so it is written when the transaction
			// commits.
			document.setDocumentURI(pictureURI);
			return new PublishDocumentResponse(pictureURI);
		} else {
			return new PublishDocumentResponse(null);
		}
	}

	/**
	 * Document and subject may both be given, and all matches are collected. If neither is given,
	 * an empty response is returned without error.
	 */
	@Override
	public RemoveDocumentResponse removeDocument(
			RemoveDocumentRequest removeDocumentRequest)
			throws NoSuchDocumentException, NoDocumentsForSubjectException {

		logger.debug(this.getClass().getName() + ".removeDocument()");
		

		List<Document> documentsToRemove = new ArrayList<Document>();
		if(removeDocumentRequest.getDocument() != null && !removeDocumentRequest.getDocument().equalsIgnoreCase("")) {
			// retrieve, then remove the document given its URI
			Long pictureId = DocumentUtil.getDocumentIdFromURI(removeDocumentRequest.getDocument());
			Document document = entityManager.find(Document.class, pictureId);
			if(document == null) {
				throw new NoSuchDocumentException(removeDocumentRequest.getDocument());
			}
			documentsToRemove.add(document);
		}
		if(removeDocumentRequest.getSubject() != null && !removeDocumentRequest.getSubject().equalsIgnoreCase("")) {
			// retrieve, then remove all documents for a given subject
			Query query = entityManager.createNamedQuery("Document.findBySubjectUri");
			query.setParameter(1, removeDocumentRequest.getSubject());
			List<Document> documents = query.getResultList();
			// Throws before anything is removed, even if the single document given was found.
			if(documents == null || documents.size() == 0) {
				throw new NoDocumentsForSubjectException(removeDocumentRequest.getSubject());
			}
			documentsToRemove.addAll(documents);
		}
		
		RemoveDocumentResponse response = new RemoveDocumentResponse();
		
		for(Document document : documentsToRemove) {
			// Captured before removal so the response lists every removed URI.
			response.getDocuments().add(document.getDocumentURI());
			entityManager.remove(document);
			// Runs once per removed document, so removing a whole subject reranks it repeatedly.
			if(document.getSubjectURI() != null) this.rerankDocumentsInSubject(document.getSubjectURI());
		}
		
		return response;
	}

	/**
	 * A missing or empty URI throws NoSuchDocumentException. Data is replaced only when non-empty,
	 * and the rank only when the request gives one.
	 */
	@Override
	public UpdateDocumentResponse updateDocument(
			UpdateDocumentRequest updateDocumentRequest)
			throws DocumentTooLargeException,
			UnsupportedDocumentTypeException, NoSuchDocumentException {

		logger.debug(this.getClass().getName() + ".updateDocument()");
		
		Document document = null;
		if(updateDocumentRequest.getDocument() != null && !updateDocumentRequest.getDocument().equalsIgnoreCase("")) {
			// retrieve, then update the document given its URI
			Long pictureId = DocumentUtil.getDocumentIdFromURI(updateDocumentRequest.getDocument());
			document = entityManager.find(Document.class, pictureId);
			if(document == null) {
				throw new NoSuchDocumentException(updateDocumentRequest.getDocument());
			}
			if(updateDocumentRequest.getDocumentData() != null
					&& updateDocumentRequest.getDocumentData().getData() != null
					&& updateDocumentRequest.getDocumentData().getData().length > 0) {
				DocumentDataEntity documentData = new DocumentDataEntity(updateDocumentRequest.getDocumentData().getData());
				document.setDocumentDataAndCalculate(documentData);
				document.setContentType(updateDocumentRequest.getDocumentData().getContentType());
				// The limit is checked after the new data and content type have already been set
				// on the managed entity.
				if(document.getFileSize() > DocumentConstants.MAX_DOCUMENT_FILE_SIZE) {
					throw new DocumentTooLargeException(new Dimension(
							DocumentConstants.MAX_PICTURE_WIDTH,
							DocumentConstants.MAX_PICTURE_HEIGHT), DocumentConstants.MAX_DOCUMENT_FILE_SIZE);
				}
			}
			if(updateDocumentRequest.getRank() != null) {
				document.setRank(updateDocumentRequest.getRank());
			}
			
			entityManager.merge(document);
			
			// Maintain ranking order
			if(document.getSubjectURI() != null) this.rerankDocumentsInSubject(document.getSubjectURI());
			
			return new UpdateDocumentResponse(updateDocumentRequest.getDocument());
		} else {
			throw new NoSuchDocumentException(updateDocumentRequest.getDocument());
		}
	}
	
	/**
	 * This will simply re-order the given document's ranks such that
	 * A document whose rank > it's current rank will be guaranteed to have higher than current rank 
	 */
	private void rerankDocumentsInSubject(String subjectURI) {
		Query query = entityManager.createNamedQuery("Document.findBySubjectUri");
		query.setParameter(1, subjectURI);
		List<Document> documents = query.getResultList();
		for(int i = 0; i < documents.size(); i++) {
			if((i + 1) < documents.size()) { // if there's a 1 ahead of me
				Document current = documents.get(i);
				Document next = documents.get(i + 1);
				// if next's rank is neither the current rank nor the current + 1, then set it to be the current + 1
				if(next.getRank().intValue() != current.getRank().intValue()
						&& next.getRank() != (current.getRank() + 1)) {
					next.setRank(current.getRank() + 1);
					// The query returns managed entities, so the new rank is written at flush.
					entityManager.merge(next);
				}
			}
		}
	}
	
	private int countExistingDocumentsForSubject(String subjectURI) {
		Query query = entityManager.createNamedQuery("Document.findBySubjectUri");
		query.setParameter(1, subjectURI);
		List<Document> documents = query.getResultList();
		// Guards against a provider returning null; normally an empty list gives 0.
		if(documents == null) {
			return 0;
		}
		return documents.size();
	}
	

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
}
