/*
 * Static metamodel giving typed criteria references to the short URL entity's id and full URL.
 */
package com.dortanex.shortenurl.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ShortenedURL.class)
public abstract class ShortenedURL_ {

	public static volatile SingularAttribute<ShortenedURL, String> id;
	public static volatile SingularAttribute<ShortenedURL, String> fullUrl;
	
}
