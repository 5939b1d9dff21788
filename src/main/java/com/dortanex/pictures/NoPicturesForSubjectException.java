/*
 * Checked exception for a subject that no picture depicts, keeping the subject for callers as well
 * as in the message.
 */
package com.dortanex.pictures;

public class NoPicturesForSubjectException extends Exception {
	public NoPicturesForSubjectException(String subject) {
		super("Subject is not depicted by any pictures: " + subject);
		setSubject(subject);
	}
	
	public String getSubject() {
		return subject;
	}
	
	private void setSubject(String subject) {
		this.subject = subject;
	}
	
	private String subject;
}
