/*
 * JPA static metamodel for SupplierCredential, with one attribute per persistent property, filled
 * by the persistence provider when the persistence unit starts and used for typed Criteria paths.
 */
package com.dortanex.supplierCredentials;

import com.dortanex.member.Member;
import com.dortanex.transit._2008a.payment.RateType;

import entity.BookingEngine;
import entity.Merchants;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupplierCredential.class)
public abstract class SupplierCredential_ {
    /**
     * These fields stay null until the provider initialises them, so reading them before the
     * persistence unit is up gives null.
     */
    public static volatile SingularAttribute<SupplierCredential, Long> id;
    public static volatile SingularAttribute<SupplierCredential, RateType> rateType;
    public static volatile SingularAttribute<SupplierCredential, Calendar> updatedDate;
    public static volatile SingularAttribute<SupplierCredential, String> description;
    public static volatile SingularAttribute<SupplierCredential, Merchants> owner;
    public static volatile SingularAttribute<SupplierCredential, byte[]> data;
    public static volatile SingularAttribute<SupplierCredential, Calendar> createdDate;
    public static volatile SingularAttribute<SupplierCredential, BookingEngine> supplier;
    /**
     * Declared as boxed Boolean although the entity property is a primitive boolean, because
     * metamodel attributes use wrapper types.
     */
    public static volatile SingularAttribute<SupplierCredential, Boolean> disabled;
    public static volatile SingularAttribute<SupplierCredential, Member> updatedBy;
}
