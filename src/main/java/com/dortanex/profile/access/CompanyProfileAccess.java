/*
 * JPA entity, using property access because its mapping sits on the getters, that holds a list of
 * credential type values for one merchant and shares that merchant's id as its own primary key.
 */
package com.dortanex.profile.access;

import entity.Merchants;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

import session.service.ProfileAccessCredentialType;

@Entity
/**
 * Stores a set of 'responses' that demonstrate a user is authorised as an employer.
 */
@NamedQueries({
@NamedQuery(name="CompanyProfileAccess.findByCompanyId", query="select o from CompanyProfileAccess o where o.company.merchant_id = :companyId")
})
public class CompanyProfileAccess {

    Long id;
    Merchants company;

    @Id
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Only refresh cascades to the merchant; persisting or removing this entity leaves the
    // Merchants row alone.
    @OneToOne(cascade={CascadeType.REFRESH}, targetEntity=Merchants.class)
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
        // The company must be non-null here; its merchant id becomes this row's key, which the
        // named query then matches.
        setId(this.company.getMerchant_id());
    }

    // Kept by constant name, so renaming a constant makes stored rows fail to load.
    @ElementCollection
    @Enumerated(EnumType.STRING)
    public List<ProfileAccessCredentialType> getProfileAccessCredentialTypes() {
        return profileAccessCredentialTypes;
    }

    public void setProfileAccessCredentialTypes(List<ProfileAccessCredentialType> profileAccessCredentialTypes) {
        this.profileAccessCredentialTypes = profileAccessCredentialTypes;
    }

    List<ProfileAccessCredentialType> profileAccessCredentialTypes = new ArrayList<ProfileAccessCredentialType>();
}
