/*
 * Metamodel for ServiceProviderIndustryIdentifierAssertion, adding its two String attributes to
 * the inherited id and equality match.
 */
package com.dortanex.policy.entity.core;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceProviderIndustryIdentifierAssertion.class)
public abstract class ServiceProviderIndustryIdentifierAssertion_ extends EqualityAssertion_ {
 /**
  * Queries that filter on a provider code usually need the schema attribute as well, because a
  * code only has meaning within its schema.
  */
 public static volatile SingularAttribute<ServiceProviderIndustryIdentifierAssertion, String> serviceProviderIndustryCode;
 public static volatile SingularAttribute<ServiceProviderIndustryIdentifierAssertion, String> serviceProviderSchema;
}
