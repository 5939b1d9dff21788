/*
 * JAX-WS client service class that builds proxies implementing Approval. The default constructor
 * uses a fixed local WSDL URL, parsed once when the class loads. The two-argument constructor lets
 * callers supply a different WSDL location and service name. Each getApprovalPort call asks the
 * base Service for a new proxy bound to ApprovalPort.
 */
package com.dortanex.client.approval.service.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ApprovalService", targetNamespace = "http://www.dortanex.com/client/approval/service", wsdlLocation = "http://localhost:8088/approval?wsdl")
public class ApprovalService
    extends Service
{

    private final static URL APPROVALSERVICE_WSDL_LOCATION;
    private final static WebServiceException APPROVALSERVICE_EXCEPTION;
    private final static QName APPROVALSERVICE_QNAME = new QName("http://www.dortanex.com/client/approval/service", "ApprovalService");

    static {
        // A malformed URL is stored as an exception rather than failing class loading, so only the
        // default constructor is affected and the two-argument one still works.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:8088/approval?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        APPROVALSERVICE_WSDL_LOCATION = url;
        APPROVALSERVICE_EXCEPTION = e;
    }

    public ApprovalService() {
        super(__getWsdlLocation(), APPROVALSERVICE_QNAME);
    }

    public ApprovalService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "ApprovalPort")
    public Approval getApprovalPort() {
        return super.getPort(new QName("http://www.dortanex.com/client/approval/service", "ApprovalPort"), Approval.class);
    }

    @WebEndpoint(name = "ApprovalPort")
    public Approval getApprovalPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.dortanex.com/client/approval/service", "ApprovalPort"), Approval.class, features);
    }

    /**
     * Rethrows the stored exception, which makes the no-argument constructor fail when it is
     * called.
     */
    private static URL __getWsdlLocation() {
        if (APPROVALSERVICE_EXCEPTION!= null) {
            throw APPROVALSERVICE_EXCEPTION;
        }
        return APPROVALSERVICE_WSDL_LOCATION;
    }

}
