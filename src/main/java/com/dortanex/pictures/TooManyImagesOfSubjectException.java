/*
 * Checked exception for a subject over its image limit. It keeps the subject name and the maximum
 * count for callers as well as in the message.
 */
package com.dortanex.pictures;

public class TooManyImagesOfSubjectException extends Exception {
	public TooManyImagesOfSubjectException(String subject, long maxNumberOfImages) {
		super("Too many images for subject " + subject + " (Maximum allowed is " + maxNumberOfImages + ")");
		setSubject(subject);
		setMaxNumberOfImages(maxNumberOfImages);
	}

	public String getSubject() {
		return subject;
	}
	
	/**
	 * Private setters keep the subject and the limit fixed after construction.
	 */
	private void setSubject(String subject) {
		this.subject = subject;
	}

	public long getMaxNumberOfImages() {
		return maxNumberOfImages;
	}
	
	private void setMaxNumberOfImages(long maxNumberOfImages) {
		this.maxNumberOfImages = maxNumberOfImages;
	}
	
	private String subject;
	private long maxNumberOfImages;
}
