/*
 * JPA static metamodel exposing Dimension's integer width and height attributes to type-safe
 * Criteria queries; the persistence provider assigns both fields.
 */
package com.dortanex.documents;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link Dimension}
 **/
@StaticMetamodel(Dimension.class)
public abstract class Dimension_ {

	public static volatile SingularAttribute<Dimension, Integer> width;

	public static volatile SingularAttribute<Dimension, Integer> height;

}
