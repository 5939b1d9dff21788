/*
 * JPA entity recording that a merchant subscribed to an optional workflow step, with a timestamp.
 * Its mapping annotations sit on the getters, so the provider uses property access. The two named
 * queries find subscriptions by merchant id, or by merchant id and step together, using positional
 * parameters.
 */
package com.dortanex.trip.workflow.subscription;

import com.dortanex.trip.OptionalWorkflowStep;

import entity.Merchants;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries({
   @NamedQuery(name="OptionalWorkflowStepSubscription.findByMerchantId",
       query="select t " +
             "from OptionalWorkflowStepSubscription t " +
             "where t.client.merchant_id=?1"),
   @NamedQuery(name="OptionalWorkflowStepSubscription.findByMerchantIdAnEventType",
       query="select t " +
             "from OptionalWorkflowStepSubscription t " +
             "where t.client.merchant_id=?1 " +
             "and t.optionalWorkflowStep=?2")
})
public class OptionalWorkflowStepSubscription {
  private Long id;
  private Merchants client;
  private OptionalWorkflowStep optionalWorkflowStep;
  private Date occurredAt;

  @Id @GeneratedValue(strategy = GenerationType.AUTO)
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  // Only REFRESH cascades to the merchant, so refreshing this row reloads its client; persist does
  // not cascade, so the client must already be a persisted merchant.
  @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = Merchants.class)
  public Merchants getClient() {
    return client;
  }

  public void setClient(Merchants client) {
    this.client = client;
  }

  // Stored as the enum constant's name, so renaming a constant leaves existing rows unreadable as
  // that value.
  @Enumerated(EnumType.STRING)
  public OptionalWorkflowStep getOptionalWorkflowStep() {
    return optionalWorkflowStep;
  }

  public void setOptionalWorkflowStep(OptionalWorkflowStep optionalWorkflowStep) {
    this.optionalWorkflowStep = optionalWorkflowStep;
  }

  // Keeps both date and time of day in the column.
  @Temporal(TemporalType.TIMESTAMP)
  public Date getOccurredAt() {
    return occurredAt;
  }

  public void setOccurredAt(Date occurredAt) {
    this.occurredAt = occurredAt;
  }
}
