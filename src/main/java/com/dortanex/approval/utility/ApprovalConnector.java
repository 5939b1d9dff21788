/*
 * Lazily builds a single SOAP client proxy for the approval web service from the configured WSDL
 * location, namespace, service name and port name, and exposes it as a CDI producer. The proxy is
 * cached in an atomic reference on this application-scoped bean, so later calls reuse it. If
 * building throws, the error is logged at SEVERE and null is returned.
 */
package com.dortanex.approval.utility;

import com.dortanex.client.approval.service.soap.Approval;
import com.dortanex.client.approval.service.soap.ApprovalService;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import utility.Config;

@ApplicationScoped
public class ApprovalConnector {

    public static Logger logger = Logger.getLogger(ApprovalConnector.class.getName());

    private AtomicReference<Approval> approvalRef = new AtomicReference<Approval>();

    @Produces
    public Approval getApprovalEndpoint() {
        try {

            if (approvalRef.get() == null) {
                logger.info("Creating Approval service proxy to: "
                        + Config.getProperty("approvalServiceWSDL"));

                ApprovalService service = new ApprovalService(new URL(
                        Config.getProperty("approvalServiceWSDL")), new QName(
                        Config.getProperty("approvalServiceNamespace"),
                        Config.getProperty("approvalServiceName")));

                Approval port = service.getPort(new QName(Config
                        .getProperty("approvalServiceNamespace"), Config
                        .getProperty("approvalServicePort")), Approval.class);

                ((BindingProvider) port).getBinding();

                // If two threads built proxies at once, only the first to reach this line is
                // stored; the other proxy is dropped, and both calls return the stored one.
                approvalRef.compareAndSet(null, port);

            }
            return approvalRef.get();
        } catch (Exception e) {
            logger.log(Level.SEVERE,"Failed to produce Approval service proxy: " + e, e);
            return null;
        }
    }
}
