/*
 * JPA static metamodel for CompanyApprovalPolicy, with one attribute per persistent field for
 * typesafe criteria queries. The persistence provider fills these static fields at startup; they
 * stay null before that.
 */
package com.dortanex.trip.policy.impl;

import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.trip.policy.ApprovalPolicy;
import com.dortanex.trip.policy.ConditionFailureAction;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CompanyApprovalPolicy.class)
public abstract class CompanyApprovalPolicy_ {

    /**
     * Typed as Long although the entity field is a primitive long.
     */
    public static volatile SingularAttribute<CompanyApprovalPolicy, Long> id;
    public static volatile SingularAttribute<CompanyApprovalPolicy, ConditionFailureAction> conditionCheckFailure;
    public static volatile SingularAttribute<CompanyApprovalPolicy, Merchants> company;
    public static volatile SingularAttribute<CompanyApprovalPolicy, ApprovalPolicy> approvalPolicy;
    public static volatile SingularAttribute<CompanyApprovalPolicy, Assertion> constraint;

}
