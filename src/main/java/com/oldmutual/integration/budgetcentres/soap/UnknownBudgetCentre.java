package com.oldmutual.integration.budgetcentres.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "unknownBudgetCentre", targetNamespace = "http://oldmutual.com/integration/budgetcentres")
public class UnknownBudgetCentre
    extends Exception
{

    private com.oldmutual.integration.budgetcentres.UnknownBudgetCentre faultInfo;

    public UnknownBudgetCentre(String message, com.oldmutual.integration.budgetcentres.UnknownBudgetCentre faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownBudgetCentre(String message, com.oldmutual.integration.budgetcentres.UnknownBudgetCentre faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.oldmutual.integration.budgetcentres.UnknownBudgetCentre getFaultInfo() {
        return faultInfo;
    }

}
