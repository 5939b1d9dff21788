/*
 * Static metamodel for CarTransmissionAssertion, exposing its transmissionType attribute to
 * type-safe criteria queries.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.EqualityAssertion_;
import com.dortanex.transit._2008a.rental.Transmission;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarTransmissionAssertion.class)
public abstract class CarTransmissionAssertion_ extends EqualityAssertion_ {

	public static volatile SingularAttribute<CarTransmissionAssertion, Transmission> transmissionType;

}
