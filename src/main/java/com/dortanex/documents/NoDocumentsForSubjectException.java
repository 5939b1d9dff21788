package com.dortanex.documents;

/**
 * <p>Thrown when no pictures have been published for a subject yet.</p>
 */
public class NoDocumentsForSubjectException extends Exception {

	/**
	 * <p>Builds the exception, giving the subject for which
	 * there are no documents published yet.</p>
	 */
    public NoDocumentsForSubjectException(String subject) {
        // The subject goes into the message and into a field, so callers can read it without
        // parsing the text.
        super("Subject is not depicted by any pictures: " + subject);
        setSubject(subject);
    }

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject the subject to set
	 */
	private void setSubject(String subject) {
		// Reached only from the constructor, so the subject is fixed after construction.
		this.subject = subject;
	}
	
	private String subject; 

}
