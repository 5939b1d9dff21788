/*
 * Static JPA metamodel for the entity above; the persistence provider fills these attributes at
 * startup so criteria queries can name id, company and the credential type list with type
 * checking.
 */
package com.dortanex.profile.access;

import entity.Merchants;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import session.service.ProfileAccessCredentialType;

@StaticMetamodel(CompanyProfileAccess.class)
public abstract class CompanyProfileAccess_ {
    public static volatile SingularAttribute<CompanyProfileAccess, Long> id;
    public static volatile SingularAttribute<CompanyProfileAccess, Merchants> company;
    public static volatile ListAttribute<CompanyProfileAccess, ProfileAccessCredentialType> profileAccessCredentialTypes;
}
