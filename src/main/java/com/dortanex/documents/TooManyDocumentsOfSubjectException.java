package com.dortanex.documents;

/**
 * <p>Thrown when too many pictures are associated with a single subject, and 
 * picture storage is limited by subject.</p>
 */
public class TooManyDocumentsOfSubjectException extends Exception {

	/**
	 * <p>Builds the exception, giving the offending subject.</p>
	 */
    public TooManyDocumentsOfSubjectException(String subject, long maxNumberOfImages) {
        // The subject and limit go into the message and into fields. Subject s with limit 5 gives
        // "Too many images for subject s (Maximum allowed is 5)".
        super("Too many images for subject " + subject + " (Maximum allowed is " + maxNumberOfImages + ")");
        setSubject(subject);
        setMaxNumberOfImages(maxNumberOfImages);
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
		this.subject = subject;
	}

	public long getMaxNumberOfImages() {
		return maxNumberOfImages;
	}

	/**
	 * Private, so the limit is fixed once the exception is built.
	 */
	private void setMaxNumberOfImages(long maxNumberOfImages) {
		this.maxNumberOfImages = maxNumberOfImages;
	}
	
	private String subject;
	private long maxNumberOfImages; 

}
