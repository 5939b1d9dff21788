package com.dortanex.tags.meaningful;

import java.io.Serializable;

/**
 *  A request to get the number of tags for a subject.
 *
 *  @see GetNumberOfTagsResponse
 */
public class GetNumberOfTagsRequest implements Serializable {

	/**
	 * Leaves subjectUri null. It carries no constraint, so null is not rejected here.
	 */
	public GetNumberOfTagsRequest() {

	}

	public GetNumberOfTagsRequest(String subjectUri) {
		setSubjectUri(subjectUri);
	}

	private String subjectUri;

	public String getSubjectUri() {
		return subjectUri;
	}

	public void setSubjectUri(String subjectUri) {
		this.subjectUri = subjectUri;
	}

}
