/*
 * JPA entity for a company's credential with a supplier, tied to a booking engine and a rate type.
 * It holds a byte-array payload plus a description, creation and update timestamps, the last
 * updating member and a disabled flag. Its eight named queries look credentials up by id, by
 * supplier engine and owner with or without rate type, by owner alone or with a description
 * pattern, across all enabled credentials, or by owner id together with a supplier-name or
 * owner-name pattern. Mapping annotations sit on the getters, so JPA reads and writes state
 * through the accessors.
 */
package com.dortanex.supplierCredentials;

import com.dortanex.member.Member;
import com.dortanex.transit._2008a.payment.RateType;

import entity.BookingEngine;
import entity.Merchants;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
        // Only the description, owner-only and all-credentials queries skip disabled rows; the
        // other five also return disabled credentials.
        @NamedQuery(name = "SupplierCredential.findSupplierCredentialById", query = "select o from SupplierCredential o " +
                "where o.id = :id"),
        @NamedQuery(name = "SupplierCredential.findSupplierCredentialBySupplierAndCompany", query = "select o from SupplierCredential o " +
                "where o.supplier.engineID = :supplierId and o.owner.merchant_id = :ownerId"),
        @NamedQuery(name = "SupplierCredential.findSupplierCredentialByCompanyAndDescription", query = "select o from SupplierCredential o " +
                "where o.owner.merchant_id = :ownerId and lower(o.description) like lower(:description) and o.disabled = false"),
        @NamedQuery(name = "SupplierCredential.findSupplierCredentialByCompany", query = "select o from SupplierCredential o " +
                "where o.owner.merchant_id = :ownerId and o.disabled = false"),
        @NamedQuery(name = "SupplierCredential.findSupplierCredentialBySupplierCompanyAndRateType", query = "select o from SupplierCredential o " +
                "where o.supplier.engineID = :supplierId and o.owner.merchant_id = :ownerId and o.rateType = :rateType"),
        @NamedQuery(name = "SupplierCredential.findAllCredentials", query = "select o from SupplierCredential o " +
                "where o.disabled = false"),
        @NamedQuery(name = "SupplierCredential.findBySupplierNameAndOwnerId", query = "select o from SupplierCredential o " +
                "where lower(o.supplier.name) like lower(:supplierName) and o.owner.merchant_id = :ownerId"),
        @NamedQuery(name = "SupplierCredential.findByOwnerNameAndOwnerId", query = "select o from SupplierCredential o " +
                "where lower(o.owner.company_name) like lower(:ownerName) and o.owner.merchant_id = :ownerId")
})
public class SupplierCredential {

    private Long id;
    private String description;

    private Calendar createdDate;
    private Calendar updatedDate;

    // Primitive, so new credentials start enabled unless set otherwise.
    private boolean disabled;

    // The getter returns this array itself and the setter stores the caller's array, so changes
    // made through either reference show in the entity.
    private byte[] data;

    private RateType rateType;

    private BookingEngine supplier;

    private Member updatedBy;

    private Merchants owner;


    // Database-assigned through bigserial; null until the insert is flushed.
    @Id
    @Column(columnDefinition = "bigserial")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(length = 255)
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        this.createdDate = createdDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Calendar updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    // Stored by constant name, so renaming a RateType constant breaks existing rows, while
    // reordering constants does not.
    @Enumerated(EnumType.STRING)
    public RateType getRateType() {
        return rateType;
    }

    public void setRateType(RateType rateType) {
        this.rateType = rateType;
    }

    // Relations cascade only REFRESH; persist, merge and remove do not reach the supplier, member
    // or owner.
    @OneToOne(cascade = CascadeType.REFRESH)
    public BookingEngine getSupplier() {
        return supplier;
    }

    public void setSupplier(BookingEngine supplier) {
        this.supplier = supplier;
    }

    @OneToOne(cascade = CascadeType.REFRESH)
    public Member getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Member updatedBy) {
        this.updatedBy = updatedBy;
    }

    @OneToOne(cascade = CascadeType.REFRESH)
    public Merchants getOwner() {
        return owner;
    }

    public void setOwner(Merchants owner) {
        this.owner = owner;
    }
}
