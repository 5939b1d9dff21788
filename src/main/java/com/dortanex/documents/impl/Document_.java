/*
 * The JPA static metamodel for Document: the persistence provider fills these static attributes so
 * criteria queries can name Document's properties with their types checked at compile time.
 */
package com.dortanex.documents.impl;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Document.class)
public abstract class Document_ {
	
	public static volatile SingularAttribute<Document, String> documentURI;
	public static volatile SingularAttribute<Document, String> subjectURI;
	public static volatile SingularAttribute<Document, String> contentType;
	public static volatile SingularAttribute<Document, DocumentDataEntity> documentData;
	public static volatile SingularAttribute<Document, Date> published;
	public static volatile SingularAttribute<Document, String> fileName;
	public static volatile SingularAttribute<Document, Integer> rank;
	public static volatile SingularAttribute<Document, Long> id;
	/**
	 * Typed Long, the boxed form of the entity's primitive long size property.
	 */
	public static volatile SingularAttribute<Document, Long> fileSize;

}
