package com.dortanex.documents.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * NB: This represents the actual data of the document when represented as bytes in the database
 * 
 */
@StaticMetamodel(DocumentDataEntity.class)
public abstract class DocumentDataEntity_ {

	/**
	 * JPA static metamodel; the provider fills these fields for typed criteria queries.
	 */
	public static volatile SingularAttribute<DocumentDataEntity, Long> id;
	public static volatile SingularAttribute<DocumentDataEntity, byte[]> data;

}
