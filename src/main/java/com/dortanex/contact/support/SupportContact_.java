/*
 * JPA static metamodel for SupportContact, filled in by the persistence provider at startup. Its
 * typed attributes let Criteria queries refer to id, merchants, contact detail, name, role and
 * operating hours without using strings.
 */
package com.dortanex.contact.support;

import entity.ContactDetail;
import entity.Merchants;
import entity.Role;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupportContact.class)
public abstract class SupportContact_ {
	public static volatile SingularAttribute<SupportContact, Integer> id;
	public static volatile SingularAttribute<SupportContact, Merchants> merchants;
	public static volatile SingularAttribute<SupportContact, ContactDetail> contactDetail;
	public static volatile SingularAttribute<SupportContact, String> name;
	public static volatile SingularAttribute<SupportContact, Role> role;
	public static volatile SingularAttribute<SupportContact, String> operatingHours;
}
