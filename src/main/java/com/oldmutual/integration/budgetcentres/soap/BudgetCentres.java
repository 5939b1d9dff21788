package com.oldmutual.integration.budgetcentres.soap;

import com.oldmutual.integration.budgetcentres.BudgetCentreInfoRequest;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfoResponse;
import java.rmi.RemoteException;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://oldmutual.com/integration/budgetcentres/soap", name = "BudgetCentres")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface BudgetCentres {

    @WebMethod(action = "http://oldmutual.com/integration/budgetcentres/soap/getBudgetCentreInfo")
    @WebResult(name = "budgetCentreInfoResponse", targetNamespace = "http://oldmutual.com/integration/budgetcentres", partName = "budgetCentreInfoResponse")
    public BudgetCentreInfoResponse getBudgetCentreInfo(
        @WebParam(partName = "budgetCentreInfoRequest", name = "budgetCentreInfoRequest", targetNamespace = "http://oldmutual.com/integration/budgetcentres")
        BudgetCentreInfoRequest budgetCentreInfoRequest
    ) throws RemoteException, UnknownBudgetCentre, SystemError;
}
