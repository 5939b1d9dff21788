/*
 * JPA static metamodel for Picture with one typed attribute per persistent property, for use in
 * criteria queries. The transient KB and MB getters have no entry because they are not persisted,
 * and fileSize appears as Long to mirror the entity's primitive long.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Picture.class)
public abstract class Picture_ {

	public static volatile SingularAttribute<Picture, Long> fileSize;
	public static volatile SingularAttribute<Picture, Long> id;
	public static volatile SingularAttribute<Picture, Dimension> dimension;
	public static volatile SingularAttribute<Picture, Integer> rank;
	public static volatile SingularAttribute<Picture, String> pictureURI;
	public static volatile SingularAttribute<Picture, ImageData> imageData;
	public static volatile SingularAttribute<Picture, String> subjectURI;
	public static volatile SingularAttribute<Picture, String> contentType;
	public static volatile SingularAttribute<Picture, Date> published;

}
