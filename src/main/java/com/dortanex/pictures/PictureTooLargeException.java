/*
 * Checked exception reporting the size limits a picture exceeded, a maximum dimension and a
 * maximum byte count. Both limits are available through getters as well as in the message.
 */
package com.dortanex.pictures;

public class PictureTooLargeException extends Exception {
	public PictureTooLargeException(Dimension maximumSupportedDimension, long maximumSupportedFileSize) {
		// The dimension enters the message through Dimension's toString, so that method decides
		// how the limit reads.
		super("Image too large: Maximum supported is " + maximumSupportedDimension + " or " + maximumSupportedFileSize + " bytes");
		setMaximumSupportedDimension(maximumSupportedDimension);
		setMaximumSupportedFileSize(maximumSupportedFileSize);
	}

	public Dimension getMaximumSupportedDimension() {
		return maximumSupportedDimension;
	}
	
	/**
	 * Both setters are private, so the limits cannot change once the constructor returns.
	 */
	private void setMaximumSupportedDimension(Dimension maximumSupportedDimension) {
		this.maximumSupportedDimension = maximumSupportedDimension;
	}

	public long getMaximumSupportedFileSize() {
		return maximumSupportedFileSize;
	}
	
	private void setMaximumSupportedFileSize(long maximumSupportedFileSize) {
		this.maximumSupportedFileSize = maximumSupportedFileSize;
	}
	
	private Dimension maximumSupportedDimension;
	private long maximumSupportedFileSize;
}
