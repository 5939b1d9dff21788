/*
 * Static JPA metamodel for CompanyAutomaticBookingPreference. The persistence provider fills these
 * static attributes, so Criteria queries can refer to the id, merchant and preference in a
 * type-checked way.
 */
package com.dortanex.automaticBooking.entity;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CompanyAutomaticBookingPreference.class)
public abstract class CompanyAutomaticBookingPreference_ { 
	
	/**
	 * Each attribute name must match an entity property for the provider to populate it.
	 */
	public static volatile SingularAttribute<CompanyAutomaticBookingPreference,Long> automaticBookingPreferenceId; 
	public static volatile SingularAttribute<CompanyAutomaticBookingPreference,Merchants> merchant; 
	public static volatile SingularAttribute<CompanyAutomaticBookingPreference,AutomaticBookingPreference> automaticBookingPreference; 

}
