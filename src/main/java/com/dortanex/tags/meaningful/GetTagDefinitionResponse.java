/*
 * Wraps one TagDefinition as a serializable response. The field is null when the no-argument
 * constructor is used and the field is never set.
 */
package com.dortanex.tags.meaningful;

import com.dortanex.tags.meaningful.impl.TagDefinition;
import java.io.Serializable;

public class GetTagDefinitionResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private TagDefinition tagDefinition;

	public GetTagDefinitionResponse() {
		super();
	}

	public GetTagDefinitionResponse(TagDefinition tagDefinition) {
		super();
		this.tagDefinition = tagDefinition;
	}

	public TagDefinition getTagDefinition() {
		return tagDefinition;
	}

	public void setTagDefinition(TagDefinition tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

}
