package com.dortanex.budgetCentre.integration;

import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;

import java.io.Serializable;

/**
 * Response parameter for retrieval of budget centre information from an external system.  
 * 
 */
public class RetrieveBudgetCentreInfoResponse implements Serializable {

  /**
   * The synchroniser takes the name from this record and the description from its meta statements.
   */
  private CompanyComponentInfo budgetCentreInfo;

  public CompanyComponentInfo getBudgetCentreInfo() {
    return budgetCentreInfo;
  }

  public void setBudgetCentreInfo(final CompanyComponentInfo budgetCentreInfo) {
    this.budgetCentreInfo = budgetCentreInfo;
  }

}
