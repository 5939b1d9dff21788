/*
 * Service contract for reading, counting, publishing, updating and removing notes, each taking one
 * request object and returning a matching response. Every method may throw
 * ConstraintViolationException; getNote, updateNote and removeNote may also throw
 * NoSuchNoteException, and publishNote may throw DuplicateNoteException.
 */
package com.dortanex.notes;

import javax.validation.ConstraintViolationException;

public interface Notes {
    GetNotesForSubjectResponse getNotesForSubject(GetNotesForSubjectRequest request) throws ConstraintViolationException;

    CountNotesForSubjectResponse countNotesForSubject(CountNotesForSubjectRequest request) throws ConstraintViolationException;

    GetNoteResponse getNote(GetNoteRequest request) throws ConstraintViolationException, NoSuchNoteException;

    PublishNoteResponse publishNote(PublishNoteRequest request) throws ConstraintViolationException, DuplicateNoteException;

    UpdateNoteResponse updateNote(UpdateNoteRequest request) throws ConstraintViolationException, NoSuchNoteException;

    RemoveNoteResponse removeNote(RemoveNoteRequest request) throws ConstraintViolationException, NoSuchNoteException;
}
