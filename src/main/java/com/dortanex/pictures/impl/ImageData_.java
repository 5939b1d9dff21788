/*
 * JPA static metamodel for ImageData, exposing typed id and byte-array data attributes for
 * criteria queries.
 */
package com.dortanex.pictures.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImageData.class)
public abstract class ImageData_ {

	public static volatile SingularAttribute<ImageData, Long> id;
	public static volatile SingularAttribute<ImageData, byte[]> data;

}
