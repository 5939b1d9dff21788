/*
 * JPA static metamodel for CredentialsLinkage: the persistence provider fills each static
 * attribute when the persistence unit starts, and Criteria queries use them as type-checked paths.
 * The field names must match the entity's property names, because the provider matches them by
 * name.
 */
package com.dortanex.supplierCredentials;

import com.dortanex.member.Member;

import entity.Merchants;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CredentialsLinkage.class)
public abstract class CredentialsLinkage_ {
    public static volatile SingularAttribute<CredentialsLinkage, Member> updateBy;
    public static volatile SingularAttribute<CredentialsLinkage, Calendar> updatedAt;
    public static volatile SingularAttribute<CredentialsLinkage, Long> id;
    public static volatile SingularAttribute<CredentialsLinkage, Merchants> company;
    public static volatile SingularAttribute<CredentialsLinkage, SupplierCredential> credential;
    public static volatile SingularAttribute<CredentialsLinkage, Boolean> disabled;
}
