package com.dortanex.endpoints;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;

import org.w3c.dom.Element;

/**
 * Builds a SOAP client for an endpoint of the deployed WAR from its published WSDL, as a client of
 * the program would: the service and port are the ones the WSDL names.
 */
@SuppressWarnings("unchecked")
public final class SoapPorts {

    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

    private SoapPorts() {
    }

    public static <T> T port(String path, Class<T> endpointInterface) throws Exception {
        return (T) connect(path, endpointInterface);
    }

    /** For an endpoint whose contract exists only as its WSDL: the request is the body's XML. */
    public static Dispatch<Source> dispatch(String path) throws Exception {
        return (Dispatch<Source>) connect(path, null);
    }

    private static Object connect(String path, Class<?> endpointInterface) throws Exception {
        int port = 8080 + Integer.getInteger("jboss.socket.binding.port-offset", 0);
        URL wsdl = new URL("http://localhost:" + port + "/travel/" + path + "?wsdl");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element definitions = factory.newDocumentBuilder().parse(wsdl.toString()).getDocumentElement();
        String namespace = definitions.getAttribute("targetNamespace");
        Element service = (Element) definitions.getElementsByTagNameNS(WSDL, "service").item(0);
        Element portElement = (Element) service.getElementsByTagNameNS(WSDL, "port").item(0);
        Service client = Service.create(wsdl, new QName(namespace, service.getAttribute("name")));
        QName portName = new QName(namespace, portElement.getAttribute("name"));
        if (endpointInterface == null)
            return client.createDispatch(portName, Source.class, Service.Mode.PAYLOAD);
        return client.getPort(portName, endpointInterface);
    }
}
