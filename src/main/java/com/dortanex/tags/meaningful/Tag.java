/*
 * Serializable record of a subject, predicate and value, plus an id and a valuePrivate flag; the
 * three-argument constructor leaves both of those null.
 */
package com.dortanex.tags.meaningful;

import java.io.Serializable;

/**
 * A value that a subject has for a predicate; the value is withheld (valuePrivate) from requesters whose roles may not see it.
 */
public class Tag implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither constructor assigns it, so it stays null until setId is called.
	 */
	private Long id;
	private String subject;
	private String predicate;
	private String value;
	/**
	 * Boxed, so it may be null as well as true or false; only its setter assigns it.
	 */
	private Boolean valuePrivate;

	public Tag() {
		super();
	}

	public Tag(String subject, String predicate, String value) {
		super();
		this.subject = subject;
		this.predicate = predicate;
		this.value = value;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getValuePrivate() {
		return valuePrivate;
	}

	public void setValuePrivate(Boolean valuePrivate) {
		this.valuePrivate = valuePrivate;
	}

}
