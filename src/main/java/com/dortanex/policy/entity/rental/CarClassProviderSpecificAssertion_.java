/*
 * Static metamodel for CarClassProviderSpecificAssertion, exposing its String
 * providerSpecificClass to type-safe criteria queries.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.EqualityAssertion_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarClassProviderSpecificAssertion.class)
public abstract class CarClassProviderSpecificAssertion_ extends EqualityAssertion_ {

	public static volatile SingularAttribute<CarClassProviderSpecificAssertion, String> providerSpecificClass;

}
