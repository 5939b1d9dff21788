package com.dortanex.budgetCentre.integration;

import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Request parameter for the retrieval of budget centre information from the outside systems.  
 * 
 * It is used to determine the budget centre for which information is to be retrieved.
 * 
 *
 */
public class RetrieveBudgetCentreInfoRequest implements Serializable {
  
  /**
   * The synchroniser fills in only the name of this template before passing it to an adapter.
   */
  private CompanyComponentInfo  template;

  /**
   * Bean Validation rejects a request whose template is null.
   */
  @NotNull
  public CompanyComponentInfo getTemplate() {
    return template;
  }

  public void setTemplate(final CompanyComponentInfo template) {
    this.template = template;
  }
  
}
