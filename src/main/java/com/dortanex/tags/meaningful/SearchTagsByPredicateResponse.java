/*
 * Serializable holder of a tag list that starts empty; callers fill it in place through the
 * getter, which returns the live list.
 */
package com.dortanex.tags.meaningful;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTagsByPredicateResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Tag> tags = new ArrayList<Tag>();

	public List<Tag> getTags() {
		return tags;
	}

}
