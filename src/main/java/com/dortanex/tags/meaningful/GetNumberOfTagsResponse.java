package com.dortanex.tags.meaningful;

/**
 *  Results of the request to get the number of tags for a subject.
 *
 *  @see GetNumberOfTagsRequest
 */
public class GetNumberOfTagsResponse {

	public GetNumberOfTagsResponse() {
	}

	/**
	 * super() only runs Object's constructor. The no-arg form leaves subjectUri null and
	 * numberOfTags 0.
	 */
	public GetNumberOfTagsResponse(String subjectUri, long numberOfTags) {
		super();
		this.subjectUri = subjectUri;
		this.numberOfTags = numberOfTags;
	}

	private String subjectUri;

	private long numberOfTags;

	public String getSubjectUri() {
		return subjectUri;
	}

	public void setSubjectUri(String subjectUri) {
		this.subjectUri = subjectUri;
	}

	public long getNumberOfTags() {
		return numberOfTags;
	}

	public void setNumberOfTags(long numberOfTags) {
		this.numberOfTags = numberOfTags;
	}

}
