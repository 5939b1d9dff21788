/*
 * Static metamodel for Cost that the JPA provider fills at startup, letting criteria queries refer
 * to each mapped property by a typed constant.
 */
package com.dortanex.policy.entity.payment;

import java.math.BigDecimal;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Cost.class)
public abstract class Cost_ {
	
	public static volatile SingularAttribute<Cost,BigDecimal> amount;
	/**
	 * Uses the Long wrapper as its type, while the entity property is a primitive long.
	 */
	public static volatile SingularAttribute<Cost,Long> id;
	/**
	 * This is a ListAttribute because the mapped property is a List, and criteria joins over the
	 * component tree use it.
	 */
	public static volatile ListAttribute<Cost,Cost> component;
	public static volatile SingularAttribute<Cost, String> costComponentType;
	public static volatile SingularAttribute<Cost, String> currency;
	
}
