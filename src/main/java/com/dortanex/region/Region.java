/*
 * Serialisable tree node: a named region with a URI and its child regions, nested to any depth.
 */
package com.dortanex.region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A region with the regions inside it.
 */
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String uri;
	/**
	 * Starts empty and has no setter. Children are added through the list the getter returns,
	 * which is this node's own list.
	 */
	private List<Region> subRegions = new ArrayList<Region>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public List<Region> getSubRegions() {
		return subRegions;
	}

}
