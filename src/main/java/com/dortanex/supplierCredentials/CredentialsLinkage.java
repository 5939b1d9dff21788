/*
 * JPA entity that links a supplier credential to a company, with an update timestamp, the member
 * who last updated it, and a disabled flag that four of its six named queries filter on. The
 * queries find links by company URL and supplier URL, by supplier engine and company id, by
 * credential id, or by company id, either alone or with the credential's description. Mapping
 * annotations sit on the getters, so JPA uses property access and any new mapping must also go on
 * a getter.
 */
package com.dortanex.supplierCredentials;

import com.dortanex.member.Member;

import entity.Merchants;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries({
        // findAllLoginCredentials and findCredentialLinkageBySupplierCredential have no disabled
        // filter, so they also return disabled links.
        @NamedQuery(name = "CredentialsLinkage.findAllLoginCredentials", query = "select o from CredentialsLinkage o " +
                "where o.company.url = :companyUri and o.credential.supplier.uniformResourceLocator = :supplierUri"),
        @NamedQuery(name = "CredentialsLinkage.findCredentialsLinkageBySupplierAndCompany", query = "select o from CredentialsLinkage o " +
                "where o.credential.supplier.engineID = :supplierId and o.company.merchant_id = :ownerId and o.disabled = false"),
        @NamedQuery(name = "CredentialsLinkage.findAllCompaniesForACredential", query = "select o from CredentialsLinkage o " +
                "where o.credential.id = :id and o.disabled = false"),
        @NamedQuery(name = "CredentialsLinkage.findCredentialLinkageBySupplierCredential", query = "select o from CredentialsLinkage o " +
                "where o.credential.id = :id"),
        @NamedQuery(name = "CredentialsLinkage.findAllCredentialsForACompany", query = "select o from CredentialsLinkage o " +
                "where o.company.merchant_id = :company and o.disabled = false"),
        @NamedQuery(name = "CredentialsLinkage.findAllCredentialsForACompanyAndDescription", query = "select o from CredentialsLinkage o " +
                "where o.company.merchant_id = :company and o.credential.description = :description and o.disabled = false"),
})
public class CredentialsLinkage {

    private Long id;
    private Calendar updatedAt;
    // Primitive, so it defaults to false and a new link is active unless set otherwise.
    private boolean disabled;

    private Member updateBy;

    private Merchants company;

    private SupplierCredential credential;

    // The database assigns the id through the bigserial column on insert, so it stays null until
    // the entity is flushed.
    @Id
    @Column(columnDefinition = "bigserial")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    // Each relation cascades only REFRESH; persist, merge and remove are not passed on to the
    // member, company or credential.
    @OneToOne(cascade = CascadeType.REFRESH)
    public Member getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Member updateBy) {
        this.updateBy = updateBy;
    }

    @OneToOne(cascade = CascadeType.REFRESH)
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    @OneToOne(cascade = CascadeType.REFRESH)
    public SupplierCredential getCredential() {
        return credential;
    }

    public void setCredential(SupplierCredential credential) {
        this.credential = credential;
    }
}
