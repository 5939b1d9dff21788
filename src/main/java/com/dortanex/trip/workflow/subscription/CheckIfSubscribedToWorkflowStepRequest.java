/*
 * Request naming a merchant id and an optional workflow step to check for a subscription; both
 * getters carry @NotNull, so Bean Validation rejects a request missing either.
 */
package com.dortanex.trip.workflow.subscription;

import com.dortanex.trip.OptionalWorkflowStep;

import javax.validation.constraints.NotNull;

public class CheckIfSubscribedToWorkflowStepRequest {
  private Long merchantId;
  private OptionalWorkflowStep optionalWorkflowStep;

  @NotNull
  public Long getMerchantId() {
    return merchantId;
  }

  public void setMerchantId(Long merchantId) {
    this.merchantId = merchantId;
  }

  @NotNull
  public OptionalWorkflowStep getOptionalWorkflowStep() {
    return optionalWorkflowStep;
  }

  public void setOptionalWorkflowStep(OptionalWorkflowStep optionalWorkflowStep) {
    this.optionalWorkflowStep = optionalWorkflowStep;
  }
}
