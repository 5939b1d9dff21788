/*
 * Serves the Notes operations as a stateless EJB over a JPA entity manager. Each operation first
 * checks its request with the injected Bean Validation validator and throws
 * ConstraintViolationException on any violation. It then works on StoredNote entities through
 * named queries or find, persist, merge and remove. Note URIs become ids through
 * NoteIdentification, and a URI that does not parse is treated like a missing note. Entities go
 * back to callers as Notes through NoteEntityMapping, and no state is kept between calls apart
 * from the injected resources and the fixed recency window.
 */
package com.dortanex.notes.impl;

import com.dortanex.notes.CountNotesForSubjectRequest;
import com.dortanex.notes.CountNotesForSubjectResponse;
import com.dortanex.notes.DuplicateNoteException;
import com.dortanex.notes.GetNoteRequest;
import com.dortanex.notes.GetNoteResponse;
import com.dortanex.notes.GetNotesForSubjectRequest;
import com.dortanex.notes.GetNotesForSubjectResponse;
import com.dortanex.notes.NoSuchNoteException;
import com.dortanex.notes.NoteIntent;
import com.dortanex.notes.Notes;
import com.dortanex.notes.PublishNoteRequest;
import com.dortanex.notes.PublishNoteResponse;
import com.dortanex.notes.RemoveNoteRequest;
import com.dortanex.notes.RemoveNoteResponse;
import com.dortanex.notes.UpdateNoteRequest;
import com.dortanex.notes.UpdateNoteResponse;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validator;

/**
 * Stateless implementation of Notes.
 */
@Stateless
@Local(Notes.class)
public class NotesBean implements Notes {

	/**
	 * Chooses one of four named queries depending on whether an intent and a context limit are
	 * given. It binds the subject plus the intent and context, caps the row count if asked, and
	 * maps the rows to Notes. Because every find query orders by newest update first, a count
	 * limit keeps the most recently updated notes.
	 */
	@Override
	public GetNotesForSubjectResponse getNotesForSubject(
			GetNotesForSubjectRequest criteria)
			throws ConstraintViolationException {
		// validate
		Set<ConstraintViolation<GetNotesForSubjectRequest>> violations = validator
				.validate(criteria, new Class[0]);
		// Passing no groups validates against the Default group, and the violations are copied
		// into a new set for the exception.
		if (!violations.isEmpty())
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));

		// go fetch
		Query q = null;
		if (criteria.getLimitIntent() != null) {
			if (logger.isLoggable(Level.FINER)) {
				logger.finer("Requesting notes for "
						+ criteria.getSubjectUri() + " with intent "
						+ criteria.getLimitIntent() + " limited to context: " + criteria.getLimitContext());
			}
			// With a context limit, notes that have no context are returned as well as those in
			// the given context.
			q = criteria.getLimitContext() == null ? entityManager
					.createNamedQuery("StoredNote.findBySubjectAndIntent") :
						entityManager
						.createNamedQuery("StoredNote.findBySubjectAndIntentAndContext").setParameter("contextUri",
						criteria.getLimitContext());
			q.setParameter("subjectUri", criteria.getSubjectUri());
			q.setParameter("intent", criteria.getLimitIntent());
		} else {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Requesting notes for "
						+ criteria.getSubjectUri()
						+ " with all intents, limited to context: " + criteria.getLimitContext());
			}
			q = criteria.getLimitContext() == null ? entityManager
					.createNamedQuery("StoredNote.findBySubject"):
						entityManager
						.createNamedQuery("StoredNote.findBySubjectAndContext").setParameter("contextUri",
						criteria.getLimitContext());
			q.setParameter("subjectUri", criteria.getSubjectUri());
		}
		// apply limits
		if (criteria.getLimitCount() != null) {
			q.setMaxResults(criteria.getLimitCount());
		}
		List<StoredNote> results = q.getResultList();

		GetNotesForSubjectResponse response = new GetNotesForSubjectResponse(
				NoteEntityMapping.mapFromEntities(results));
		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Retrieved " + response.getNotes().size()
					+ " note(s) for subject " + criteria.getSubjectUri());
		}
		return response;
	}

	/**
	 * Runs two aggregate queries, both honouring the optional context limit in the same way. The
	 * first returns the note count and the latest update time, which give the total and the recent
	 * flag. The second counts Alert-intent notes and gives the containsAlerts flag. asAt is
	 * stamped with the current time.
	 */
	@Override
	public CountNotesForSubjectResponse countNotesForSubject(
			CountNotesForSubjectRequest request)
			throws ConstraintViolationException {
		// validate
		Set<ConstraintViolation<CountNotesForSubjectRequest>> violations = validator
				.validate(request, new Class[0]);
		if (!violations.isEmpty())
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));

		// fetch the count of notes
		Object[] results = (Object[]) (request.getLimitContext() == null ? entityManager
				.createNamedQuery("StoredNote.countBySubject"):
					entityManager
					.createNamedQuery("StoredNote.countBySubjectAndContext").setParameter("contextUri",
					request.getLimitContext()))
				.setParameter("subjectUri", request.getSubjectUri())
				.getSingleResult();

		// configure the response
		CountNotesForSubjectResponse response = new CountNotesForSubjectResponse();
		// The first column is count(n), read through Number so that any numeric type the provider
		// returns works.
		response.setTotal(((Number) results[0]).intValue());
		Calendar lastUpdated = null;
		// The second column, max(lastUpdatedAt), is copied into a GregorianCalendar by epoch
		// millis when it comes back as a java.sql.Timestamp, and is cast to Calendar otherwise.
		// With no matching notes it is null, which isConsideredRecent treats as not recent.
		if (results[1] instanceof Timestamp) {
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTimeInMillis(((Timestamp) results[1]).getTime());
			lastUpdated = cal;
		} else {
			lastUpdated = (Calendar) results[1];
		}
		// look deep into subjects recent additions to see if they're recent -- time in millis
		response.setRecentAdditions(isConsideredRecent(lastUpdated));

		// find out if there is an alert for the client
		Query countNumberOfAlertsForSubject = request.getLimitContext() == null ? entityManager.createNamedQuery("StoredNote.countBySubjectAndIntent") : entityManager.createNamedQuery("StoredNote.countBySubjectAndIntentAndContext").setParameter("contextUri", request.getLimitContext());
		Query alertsQuery = countNumberOfAlertsForSubject.setParameter("subjectUri",
				request.getSubjectUri());

		alertsQuery.setParameter("intent", NoteIntent.Alert);
		alertsQuery.getSingleResult();
		// This count is read as Long, and any value above zero sets containsAlerts.
		Long numberOfAlerts = (Long) alertsQuery.getSingleResult();
		if (numberOfAlerts > 0) {
			// there is an alert
			response.setContainsAlerts(true);
		} else {
			// there is no alert
			response.setContainsAlerts(false);
		}
		response.setAsAt(new GregorianCalendar());
		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Notes count for " + request.getSubjectUri() + ": "
					+ response);
		}
		return response;
	}

	// determines whether 'recency' constitutes < x hours ago
	private boolean isConsideredRecent(Calendar result) {
		// Compares elapsed milliseconds against recentPeriod. For example, a last update 10 hours
		// ago gives 36,000,000 ms, which is under 172,800,000, so the result is true. Exactly 48
		// hours is not recent because the test is strictly less-than.
		return result != null
				&& Calendar.getInstance().getTime().getTime()
						- result.getTime().getTime() < recentPeriod;
	}

	/**
	 * Validates the request, parses the URI into an id and looks up the entity. An unparsable URI
	 * and an absent row both end in NoSuchNoteException carrying the requested URI.
	 */
	@Override
	public GetNoteResponse getNote(GetNoteRequest request)
			throws NoSuchNoteException, ConstraintViolationException {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Retrieving not with URI: " + request.getNoteUri());
		}
		// validate
		Set<ConstraintViolation<GetNoteRequest>> violations = validator
				.validate(request, new Class[0]);
		if (!violations.isEmpty()) {
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));
		}
		// extract the numeric part of the note URI
		Long noteId = NoteIdentification.parseNoteId(request.getNoteUri());
		// find is skipped when the URI does not match the note URI pattern, so such a URI never
		// reaches the database.
		StoredNote storedNote = noteId == null ? null : entityManager.find(StoredNote.class,
				noteId);
		if (storedNote != null) {
			// got one
			GetNoteResponse response = new GetNoteResponse();
			response.setNote(NoteEntityMapping.mapFromEntity(storedNote));
			return response;
		} else {
			throw new NoSuchNoteException(request.getNoteUri());
		}
	}

	/**
	 * Besides the annotation checks, rejects a subject that is null or only whitespace with a
	 * ConstraintViolationException that carries an empty violation set. It then builds a new
	 * entity with both timestamps set to now and the intent defaulting to Informative, persists
	 * it, and returns a URI built from the generated id.
	 */
	@Override
	public PublishNoteResponse publishNote(PublishNoteRequest request)
			throws ConstraintViolationException, DuplicateNoteException {
		logger.warning("Request validation disabled");
		// validate
		Set<ConstraintViolation<PublishNoteRequest>> violations = validator
				.validate(request, new Class[0]);
		if (!violations.isEmpty())
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));
		// enforce business logic that we should have a subjectUri
		if (request.getSubjectUri() == null
				|| request.getSubjectUri().trim().isEmpty()) {
			throw new ConstraintViolationException(
					"Note does not specify a subject (to which it will be attached)",
					new HashSet());
		}

		// TODO: what should we do about alerts where for a time period we wish
		// to ensure there is only one?

		// extract the persistable note from the request
		StoredNote note = new StoredNote();
		note.setContent(request.getContent());
		// First-published and last-updated come from two separate Calendar.getInstance calls, so
		// they can differ by a few milliseconds.
		note.setFirstPublishedAt(java.util.Calendar.getInstance());
		note.setLastUpdatedAt(java.util.Calendar.getInstance());
		note.setIntent(request.getIntent() != null ? request.getIntent()
				: NoteIntent.Informative);
		note.setSubjectUri(request.getSubjectUri());
		note.setPublisher(request.getPublisher());
		note.setContextUri(request.getContextUri());

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Persisting: " + note);
		}
		//
		// now that all is prepared, persist the note and return the URI
		// to the caller
		//
		entityManager.persist(note);

		// now return a URI for the note back to the caller
		PublishNoteResponse response = new PublishNoteResponse(
				NoteIdentification.createNoteUri(note.getId()));
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Persisted new note with UIR: " + response.getNoteUri());
		}
		return response;
	}

	/**
	 * Loads the entity by id and overwrites content, intent, subject, publisher and context with
	 * the request values exactly as given, so a null intent or context is stored as null. It
	 * stamps lastUpdatedAt with now, leaves firstPublishedAt untouched and merges. The response
	 * echoes the request URI.
	 */
	@Override
	public UpdateNoteResponse updateNote(UpdateNoteRequest request)
			throws ConstraintViolationException, NoSuchNoteException {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Updating note with URI: " + request.getNoteUri());
		}
		// validate the request
		Set<ConstraintViolation<UpdateNoteRequest>> violations = validator
				.validate(request, new Class[0]);
		if (!violations.isEmpty()) {
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));
		}

		// commence the update
		Long noteId = NoteIdentification.parseNoteId(request.getNoteUri());
		StoredNote storedNote = noteId == null ? null : entityManager.find(StoredNote.class,
				noteId);
		if (storedNote != null) {
			storedNote.setContent(request.getContent());
			storedNote.setIntent(request.getIntent());
			storedNote.setSubjectUri(request.getSubjectUri());
			// Sets the id back to the value the entity was looked up by, so its identity stays the
			// same.
			storedNote.setId(NoteIdentification.parseNoteId(request
					.getNoteUri()));
			storedNote.setPublisher(request.getPublisher());
			storedNote.setLastUpdatedAt(Calendar.getInstance());
			storedNote.setContextUri(request.getContextUri());
			// commit
			entityManager.merge(storedNote);
		} else {
			throw new NoSuchNoteException(request.getNoteUri());
		}

		UpdateNoteResponse response = new UpdateNoteResponse();
		response.setNoteUri(request.getNoteUri());
		return response;
	}

	/**
	 * Uses the same URI-to-id lookup as getNote. A found entity is removed; otherwise
	 * NoSuchNoteException carries the requested URI.
	 */
	@Override
	public RemoveNoteResponse removeNote(RemoveNoteRequest request)
			throws ConstraintViolationException, NoSuchNoteException {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Removing note with URI " + request.getNoteUri());
		}
		// validate the request
		Set<ConstraintViolation<RemoveNoteRequest>> violations = validator
				.validate(request, new Class[0]);
		if (!violations.isEmpty()) {
			throw new ConstraintViolationException("Constraints violated",
					new HashSet(violations));
		}
		// commence removal of the note
		Long noteId = NoteIdentification.parseNoteId(request.getNoteUri());
		StoredNote storedNote = noteId == null ? null : entityManager.find(StoredNote.class,
				noteId);
		if (storedNote != null) {
			entityManager.remove(storedNote);
		} else {
			throw new NoSuchNoteException(request.getNoteUri());
		}
		RemoveNoteResponse response = new RemoveNoteResponse();
		response.setNoteUri(request.getNoteUri());
		return response;
	}

	/**
	 * Container-injected persistence context shared by every operation in this bean.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Notes updated within the last 48 hours count as recent.
	 */
	private long recentPeriod = 48 * 60 * 60 * 1000;

	/**
	 * Injected validator that each operation calls before touching the database.
	 */
	@Inject
	private Validator validator;

	/**
	 * The FINE and FINER messages are guarded by isLoggable so their strings are only built when
	 * that level is enabled.
	 */
	private static final Logger logger = Logger.getLogger(NotesBean.class
			.getName());
}
