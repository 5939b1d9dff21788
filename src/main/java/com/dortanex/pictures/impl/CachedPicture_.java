/*
 * JPA static metamodel for CachedPicture, listing one typed attribute per persistent property for
 * use in criteria queries. fileSize is typed Long to match the entity's primitive long, and
 * dimension is a single attribute because the entity embeds it.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CachedPicture.class)
public abstract class CachedPicture_ {

	public static volatile SingularAttribute<CachedPicture, Long> fileSize;
	public static volatile SingularAttribute<CachedPicture, Long> id;
	public static volatile SingularAttribute<CachedPicture, Dimension> dimension;
	public static volatile SingularAttribute<CachedPicture, Integer> rank;
	public static volatile SingularAttribute<CachedPicture, String> pictureURI;
	public static volatile SingularAttribute<CachedPicture, CachedImageData> imageData;
	public static volatile SingularAttribute<CachedPicture, String> subjectURI;
	public static volatile SingularAttribute<CachedPicture, String> contentType;
	public static volatile SingularAttribute<CachedPicture, Date> published;

}
