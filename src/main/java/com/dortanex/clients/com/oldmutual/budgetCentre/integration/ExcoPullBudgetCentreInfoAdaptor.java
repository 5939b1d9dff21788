/*
 * Stateless local bean that inherits all budget centre retrieval from PullBudgetCentreInfoAdaptor
 * and changes only the organisation it reports.
 */
package com.dortanex.clients.com.oldmutual.budgetCentre.integration;

import com.google.gag.annotation.remark.Hack;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor.class)
@Hack("Because of the one-to-one relation between organisation and adaptor")
public class ExcoPullBudgetCentreInfoAdaptor
    extends PullBudgetCentreInfoAdaptor
{

    /**
     * Override needed because the parent's getOrganisation returns its own private constant;
     * lookups then see this organisation, while retrieval still uses the parent's proxy and
     * configuration keys.
     */
    @Override
    public String getOrganisation() {
        return organisation;
    }

    /**
     * The organisation for which this class has been customised.
     */
    private static final String organisation = "http://www.oldmutual.com/exco";

}
