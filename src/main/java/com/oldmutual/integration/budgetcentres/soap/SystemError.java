package com.oldmutual.integration.budgetcentres.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "systemError", targetNamespace = "http://oldmutual.com/integration/budgetcentres")
public class SystemError
    extends Exception
{

    private com.oldmutual.integration.budgetcentres.SystemError faultInfo;

    public SystemError(String message, com.oldmutual.integration.budgetcentres.SystemError faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SystemError(String message, com.oldmutual.integration.budgetcentres.SystemError faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.oldmutual.integration.budgetcentres.SystemError getFaultInfo() {
        return faultInfo;
    }

}
