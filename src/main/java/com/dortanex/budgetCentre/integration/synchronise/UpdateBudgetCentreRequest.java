/*
 * Mutable input to updateFromExternal. The organisation URI selects the adaptor and the owning
 * company. The budget centre name is both the local lookup key and the name sent to the external
 * system. The no-argument constructor leaves both fields null until their setters are called.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public class UpdateBudgetCentreRequest {

  private String organisationUri;
  private String budgetCentreName;

  public UpdateBudgetCentreRequest() {
  }

  /**
   * The second argument is stored as the budget centre name, through the setters.
   */
  public UpdateBudgetCentreRequest(final String organisationUri,
                                   final String budgetCentreLocalName) {
    setOrganisationUri(organisationUri);
    setBudgetCentreName(budgetCentreLocalName);
  }

  public String getOrganisationUri() {
    return organisationUri;
  }

  public void setOrganisationUri(final String organisationUri) {
    this.organisationUri = organisationUri;
  }

  public String getBudgetCentreName() {
    return budgetCentreName;
  }

  public void setBudgetCentreName(final String budgetCentreName) {
    this.budgetCentreName = budgetCentreName;
  }
}
