/*
 * JPA static metamodel for Dimension; the persistence provider fills height and width so that
 * criteria queries can refer to them by type.
 */
package com.dortanex.pictures;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Dimension.class)
public abstract class Dimension_ {

	public static volatile SingularAttribute<Dimension, Integer> height;
	public static volatile SingularAttribute<Dimension, Integer> width;

}
