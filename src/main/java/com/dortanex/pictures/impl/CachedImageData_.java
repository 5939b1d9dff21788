/*
 * JPA static metamodel for CachedImageData, giving typed handles to its id and byte-array data
 * attributes for criteria queries.
 */
package com.dortanex.pictures.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CachedImageData.class)
public abstract class CachedImageData_ {

	public static volatile SingularAttribute<CachedImageData, Long> id;
	public static volatile SingularAttribute<CachedImageData, byte[]> data;

}
