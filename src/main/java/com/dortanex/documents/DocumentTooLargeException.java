package com.dortanex.documents;

/**
 * <p>Signals that a given picture is too large for the system to handle.</p>
 */
public class DocumentTooLargeException extends Exception {
	
	/**
	 * <p>Builds the exception, given the maximum dimension and data size.</p>
	 */
	public DocumentTooLargeException(final Dimension maximumSupportedDimension,
			final long maximumSupportedFileSize) {
		// Both limits go into the message, and a null dimension prints as "null". A limit of
		// 1048576 ends the message with "or 1048576 bytes".
		super("Image too large: Maximum supported is " + maximumSupportedDimension + " or " +
				maximumSupportedFileSize + " bytes");
		setMaximumSupportedDimension(maximumSupportedDimension);
		setMaximumSupportedFileSize(maximumSupportedFileSize);
	}

	/**
	 * @return The maximum dimension that is supported for pictures of this 
	 * subject.
	 */
	public Dimension getMaximumSupportedDimension() {
		return maximumSupportedDimension;
	}

	/**
	 * @param maximumSupportedDimension The maximum dimension that is supported for a 
	 * picture of this subject.
	 */
	private void setMaximumSupportedDimension(
			Dimension maximumSupportedDimension) {
		this.maximumSupportedDimension = maximumSupportedDimension;
	}

	/**
	 * @return The maximum file size that is supported for a picture of this 
	 * subject.
	 */
	public long getMaximumSupportedFileSize() {
		return maximumSupportedFileSize;
	}

	/**
	 * @param maximumSupportedFileSize The maximum file size that is supported for a 
	 * picture of this subject.
	 */
	private void setMaximumSupportedFileSize(long maximumSupportedFileSize) {
		this.maximumSupportedFileSize = maximumSupportedFileSize;
	}
	
	private Dimension maximumSupportedDimension;
	/**
	 * Held as a long, so size limits above Integer.MAX_VALUE bytes still fit.
	 */
	private long maximumSupportedFileSize;

}
