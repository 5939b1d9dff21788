/*
 * Response carrying workflow-step subscriptions; the list starts as an empty ArrayList, so callers
 * get an empty list unless a setter replaces it.
 */
package com.dortanex.trip.workflow.subscription;

import java.util.ArrayList;
import java.util.List;

public class GetWorkflowStepSubscriptionsResponse {
  public List<OptionalWorkflowStepSubscription> getSubscriptions() {
    return subscriptions;
  }

  public void setSubscriptions(List<OptionalWorkflowStepSubscription> subscriptions) {
    this.subscriptions = subscriptions;
  }

  private List<OptionalWorkflowStepSubscription> subscriptions = new ArrayList<OptionalWorkflowStepSubscription>();
}
