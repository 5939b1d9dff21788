package com.dortanex.clients.com.oldmutual.budgetCentre.integration;

import com.google.gag.annotation.remark.Hack;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * An implementation of an adaptor that is used to pull budget centres from Old Mutual Namibia.
 */
@Stateless
@Local(com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor.class)
@Hack("Because of the one-to-one relation between organisation and adaptor")
public class NamibiaPullBudgetCentreInfoAdapter
    extends PullBudgetCentreInfoAdaptor
{

    /**
     * Overrides only the organisation; the budget centre lookup and the "Old Mutual Finance"
     * display name come from the base adaptor unchanged.
     */
    @Override
    public String getOrganisation() {
        return organisation;
    }

    /**
     * The organisation for which this instance is built.
     */
    private static final String organisation = "http://www.oldmutual.com.na";

}
