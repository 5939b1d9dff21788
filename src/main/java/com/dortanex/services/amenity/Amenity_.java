/*
 * JPA static metamodel for Amenity: the persistence provider fills these static attribute fields
 * at startup, so criteria queries can refer to the id, both timestamps, the description and the
 * URI with type checking.
 */
package com.dortanex.services.amenity;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metadata class for {@link Amenity}.
 * 
 *
 */
@StaticMetamodel(Amenity.class)
public abstract class Amenity_ 
{
	public static volatile SingularAttribute<Amenity, Long> id;
	public static volatile SingularAttribute<Amenity, Calendar> lastUpdatedAt;
	public static volatile SingularAttribute<Amenity, Calendar> created;
	public static volatile SingularAttribute<Amenity, String> description;
	public static volatile SingularAttribute<Amenity, String> uri;
}
