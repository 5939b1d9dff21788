package com.oldmutual.integration.budgetcentres.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "BudgetCentresService", targetNamespace = "http://oldmutual.com/integration/budgetcentres/soap", wsdlLocation = "file:budgetcentres-soap.wsdl")
public class BudgetCentresService
    extends Service
{

    private final static URL BUDGETCENTRESSERVICE_WSDL_LOCATION;
    private final static WebServiceException BUDGETCENTRESSERVICE_EXCEPTION;
    private final static QName BUDGETCENTRESSERVICE_QNAME = new QName("http://oldmutual.com/integration/budgetcentres/soap", "BudgetCentresService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:budgetcentres-soap.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        BUDGETCENTRESSERVICE_WSDL_LOCATION = url;
        BUDGETCENTRESSERVICE_EXCEPTION = e;
    }

    public BudgetCentresService() {
        super(__getWsdlLocation(), BUDGETCENTRESSERVICE_QNAME);
    }

    public BudgetCentresService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "BudgetCentresSOAP")
    public BudgetCentres getBudgetCentresSOAP() {
        return super.getPort(new QName("http://oldmutual.com/integration/budgetcentres/soap", "BudgetCentresSOAP"), BudgetCentres.class);
    }

    @WebEndpoint(name = "BudgetCentresSOAP")
    public BudgetCentres getBudgetCentresSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://oldmutual.com/integration/budgetcentres/soap", "BudgetCentresSOAP"), BudgetCentres.class, features);
    }

    private static URL __getWsdlLocation() {
        if (BUDGETCENTRESSERVICE_EXCEPTION!= null) {
            throw BUDGETCENTRESSERVICE_EXCEPTION;
        }
        return BUDGETCENTRESSERVICE_WSDL_LOCATION;
    }

}
