/*
 * Holds an optional width and height pair that JPA can embed in another entity's table.
 */
package com.dortanex.documents;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * The width and height of an image, in pixels.
 */
@Embeddable
public class Dimension implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so either value may be null when unknown.
	 */
	private Integer width;
	private Integer height;

	public Dimension() {
		super();
	}

	public Dimension(Integer width, Integer height) {
		super();
		this.width = width;
		this.height = height;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	@Override
	public String toString() {
		// Joins the values with an x: width 640 and height 480 give "640x480"; a null width gives
		// "nullx480".
		return width + "x" + height;
	}
}
