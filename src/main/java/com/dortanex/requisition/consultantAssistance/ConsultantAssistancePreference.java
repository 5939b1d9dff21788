/*
 * Persists a company's consultant assistance setting: the row's existence marks the feature as
 * enabled, and its optional column holds an address for request notifications. JPA reads the
 * entity through its annotated getters. It has an identity-generated key and a one-to-one link to
 * the Merchants company. The named query finds rows by the linked company's merchant_id, bound as
 * positional parameter 1.
 */
package com.dortanex.requisition.consultantAssistance;

import entity.Merchants;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * A corporate organisation can enable/disable the use of the consultant assistance errand for
 * their organisation.
 */
@Entity
@NamedQueries({
                      @NamedQuery(name = "ConsultantAssistancePreference.findByMerchantId", query = "SELECT object(o) FROM ConsultantAssistancePreference as o WHERE o.company.merchant_id = ?1")
              })

public class ConsultantAssistancePreference {
    private Long id;
    private Merchants company;
    private String requestNotificationEmailAddress;

    public ConsultantAssistancePreference() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Only REFRESH cascades, so persisting or removing a preference never persists or removes the
    // company.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Merchants.class)
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    @Column(name = "req_notify_mail", length = 512, nullable = true)
    public String getRequestNotificationEmailAddress() {
        return requestNotificationEmailAddress;
    }

    public void setRequestNotificationEmailAddress(String requestNotificationEmailAddress) {
        this.requestNotificationEmailAddress = requestNotificationEmailAddress;
    }
}
