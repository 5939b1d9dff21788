package com.oldmutual.integration.profiles.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ProfilesService", targetNamespace = "http://oldmutual.com/integration/profiles/soap", wsdlLocation = "file:profiles-soap.wsdl")
public class ProfilesService
    extends Service
{

    private final static URL PROFILESSERVICE_WSDL_LOCATION;
    private final static WebServiceException PROFILESSERVICE_EXCEPTION;
    private final static QName PROFILESSERVICE_QNAME = new QName("http://oldmutual.com/integration/profiles/soap", "ProfilesService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:profiles-soap.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        PROFILESSERVICE_WSDL_LOCATION = url;
        PROFILESSERVICE_EXCEPTION = e;
    }

    public ProfilesService() {
        super(__getWsdlLocation(), PROFILESSERVICE_QNAME);
    }

    public ProfilesService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "ProfilesSOAP")
    public Profiles getProfilesSOAP() {
        return super.getPort(new QName("http://oldmutual.com/integration/profiles/soap", "ProfilesSOAP"), Profiles.class);
    }

    @WebEndpoint(name = "ProfilesSOAP")
    public Profiles getProfilesSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://oldmutual.com/integration/profiles/soap", "ProfilesSOAP"), Profiles.class, features);
    }

    private static URL __getWsdlLocation() {
        if (PROFILESSERVICE_EXCEPTION!= null) {
            throw PROFILESSERVICE_EXCEPTION;
        }
        return PROFILESSERVICE_WSDL_LOCATION;
    }

}
