/*
 * JPA entity holding one company's approval policy: the merchant it belongs to, an approval policy
 * and a condition-failure action stored by enum name, and an Assertion constraint owned by the
 * policy. CompanyApprovalPoliciesImpl reads and writes it through the findByMerchantId named
 * query.
 */
package com.dortanex.trip.policy.impl;

import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.trip.policy.ApprovalPolicy;
import com.dortanex.trip.policy.ConditionFailureAction;

import entity.Merchants;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

@Entity
@NamedQueries({
        // Matches on the merchant_id of the linked merchant; callers bind the merchant_id
        // parameter.
        @NamedQuery(name = "CompanyApprovalPolicy.findByMerchantId", query = "select cap from CompanyApprovalPolicy cap " +
                "where cap.company.merchant_id = :merchant_id")
})
public class CompanyApprovalPolicy {

    // This primitive id is 0 until the provider assigns one; CompanyApprovalPoliciesImpl
    // overwrites it so that a stored row is updated.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;

    // Only refresh cascades to the merchant, so saving or deleting a policy does not write the
    // Merchants row.
    @OneToOne(cascade = CascadeType.REFRESH)
    private Merchants company;

    // Stored as the constant's name, so renaming a constant leaves older rows that no longer map.
    @Enumerated(EnumType.STRING)
    private ApprovalPolicy approvalPolicy;

    // Every operation cascades, so the constraint is saved, merged and deleted together with its
    // policy.
    @OneToOne(cascade = CascadeType.ALL)
    private com.dortanex.policy.entity.core.Assertion constraint;

    @Enumerated(EnumType.STRING)
    private ConditionFailureAction conditionCheckFailure;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    public ApprovalPolicy getApprovalPolicy() {
        return approvalPolicy;
    }

    public void setApprovalPolicy(ApprovalPolicy approvalPolicy) {
        this.approvalPolicy = approvalPolicy;
    }

    public ConditionFailureAction getConditionCheckFailure() {
        return conditionCheckFailure;
    }

    public void setConditionCheckFailure(ConditionFailureAction conditionCheckFailure) {
        this.conditionCheckFailure = conditionCheckFailure;
    }

    public com.dortanex.policy.entity.core.Assertion getConstraint() {
        return constraint;
    }

    public void setConstraint(Assertion constraint) {
        this.constraint = constraint;
    }
}
