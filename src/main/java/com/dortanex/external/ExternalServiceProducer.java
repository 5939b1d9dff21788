/*
 * Supplies CDI producer methods for JAX-WS client proxies of several SOAP services. Each producer
 * passes its own AtomicReference, together with a WSDL URL, namespace, service name and port name,
 * to returnOrCreate. That method builds the proxy on the first successful call and caches it in
 * the reference. Because the bean is application scoped, those references live as long as the
 * application, so every injection point shares one proxy per service. As an @Alternative, the bean
 * produces nothing until it is selected in the CDI configuration.
 */
package com.dortanex.external;

import com.dortanex.client.approval.service.soap.Approval;
import com.dortanex.client.approval.service.soap.ApprovalService;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorService;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBrokerService;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBrokerService;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBrokerService;
import com.dortanex.transit._2008a.payment.servicesoap.PaymentBroker;
import com.dortanex.transit._2008a.payment.servicesoap.PaymentBrokerService;
import com.dortanex.transit._2008a.purchase.control.servicesoap.PurchaseControl;
import com.dortanex.transit._2008a.purchase.control.servicesoap.PurchaseControlService;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserverService;
import com.dortanex.xml.ws.confabulation.Direction;
import com.dortanex.xml.ws.confabulation.handlers.logging.LogMessage;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Alternative;
import javax.enterprise.inject.Produces;
import javax.xml.namespace.QName;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.handler.Handler;

@ApplicationScoped
@Alternative
public class ExternalServiceProducer {

    /**
     * The trip-events proxy is cached in syncBrokerRef; passing null for the direction means no
     * logging handler is added.
     */
    @Produces
    public TripObserver getSyncBroker(){
        return returnOrCreate(syncBrokerRef, TripObserver.class,  TripObserverService.class,
                "http://localhost:9000/com/dortanex/transit/_2014a/trip/events/service/soap/TripObserver?WSDL",
                "http://dortanex.com/transIT/2014A/trip/events/service",
                "TripObserverService",
                "TripObserverPort",
                null );
    }

    /**
     * Only this producer enables message logging, in both directions, and its WSDL is read from
     * port 8088 rather than localhost:9000 like the others.
     */
    @Produces
    public Approval getApproval(){
        return returnOrCreate(approvalRef, Approval.class, ApprovalService.class,
                "http://0.0.0.0:8088/approval?wsdl",
                "http://www.dortanex.com/client/approval/service",
                "ApprovalService",
                "ApprovalPort",
                Direction.Both);
    }

    /**
     * Like the other transit brokers below, this one shares the 2008A namespace pattern and has no
     * message logging.
     */
    @Produces
    public AvailabilityBroker getAvailabilityBroker(){
        return returnOrCreate(availabilityBrokerRef, AvailabilityBroker.class, AvailabilityBrokerService.class,
                "http://localhost:9000/com/dortanex/transit/_2008a/availability/servicesoap/AvailabilityBroker?WSDL",
                "http://dortanex.com/transIT/2008A/availability/service",
                "AvailabilityBrokerService",
                "AvailabilityBrokerPort",
                null);
    }

    @Produces
    public BookingBroker getBookingBroker(){
        return returnOrCreate(bookingBrokerRef, BookingBroker.class, BookingBrokerService.class,
        "http://localhost:9000/com/dortanex/transit/_2008a/booking/servicesoap/BookingBroker?WSDL",
        "http://dortanex.com/transIT/2008A/booking/service",
        "BookingBrokerService",
        "BookingBrokerPort",
        null);
    }

    @Produces
    public PurchaseControl getPurchaseControl(){
        return returnOrCreate(purchaseControlRef, PurchaseControl.class, PurchaseControlService.class,
        "http://localhost:9000/com/dortanex/transit/_2008a/purchase/control/servicesoap/PurchaseControl?WSDL",
        "http://dortanex.com/transIT/2008A/purchase/control/service",
        "PurchaseControlService",
        "PurchaseControlPort",
        null);
    }

    @Produces
    public PaymentBroker getPaymentBroker(){
        return returnOrCreate(paymentBrokerRef, PaymentBroker.class, PaymentBrokerService.class,
        "http://localhost:9000/com/dortanex/transit/_2008a/payment/servicesoap/PaymentBroker?WSDL",
        "http://dortanex.com/transIT/2008A/payment/service",
        "PaymentBrokerService",
        "PaymentBrokerPort",
        null);
    }

    @Produces
    public CancellationBroker getCancellationBroker(){
        return returnOrCreate(cancellationBrokerRef, CancellationBroker.class, CancellationBrokerService.class,
         "http://localhost:9000/com/dortanex/transit/_2008a/cancellation/servicesoap/CancellationBroker?WSDL",
         "http://dortanex.com/transIT/2008A/cancellation/service",
         "CancellationBrokerService",
         "CancellationBrokerPort",
         null);
    }

    /**
     * The namespace here is the package-derived form ending in a slash, not the service-style
     * namespace the transit brokers use; it must match the WSDL exactly or getPort fails.
     */
    @Produces
    public CarbonEmissionsCalculator getCarbonEmissionsCalculator(){
        return returnOrCreate(carbonCalcRef, CarbonEmissionsCalculator.class, CarbonEmissionsCalculatorService.class,
                "http://localhost:9000/com/dortanex/integration/utilities/carbonemissions/CarbonEmissionsCalculator?WSDL",
                "http://carbonemissions.utilities.integration.dortanex.com/",
                "CarbonEmissionsCalculatorService",
                "CarbonEmissionsCalculatorPort",
                null);
    }

    // <editor-fold desc="Helper Methods" defaultstate="collapsed">
    @SuppressWarnings("unchecked")
    static <T, S extends Service> T returnOrCreate(AtomicReference<T> ref, Class<T> endpointInterface,
                                                   Class<S> serviceClass, String wsdlLocation, String nameSpace, String serviceName, String portName, Direction logMessages) {
        // Builds a proxy by reflectively calling the service class's (URL, QName) constructor,
        // which reads the WSDL at that moment. Any failure, such as a malformed URL, a missing
        // constructor or an unreachable WSDL, is caught and logged, and null is returned. The
        // reference stays empty in that case, so the next call tries again.
        try {
            // The check and the creation are not locked, so two threads can both build a proxy;
            // the compareAndSet below keeps only the first one stored.
            if (ref.get() == null) {
                logger.info("Creating Web service proxy to: " + wsdlLocation);
                S service = serviceClass.getConstructor(URL.class, QName.class)
                        .newInstance(new URL(wsdlLocation), new QName(nameSpace, serviceName));
                T port = service.getPort(new QName(nameSpace, portName), endpointInterface);

                // The cast holds because JAX-WS port proxies implement BindingProvider.
                Binding binding = ((BindingProvider)port).getBinding();
                if(logMessages != null) {
                    // Under JAX-WS, the list from getHandlerChain is a copy, so the added handler
                    // takes effect only once the list is passed back to setHandlerChain.
                    List<Handler> handlers = binding.getHandlerChain();
                    handlers.add(new LogMessage(logMessages));
                    binding.setHandlerChain(handlers);
                }

                // Set the receive timeout to 90 seconds
                ((BindingProvider)port).getRequestContext().put(
                        "javax.xml.ws.client.receiveTimeout", "90000");
                // If another thread stored a proxy first, this one is discarded and the following
                // get returns the stored proxy, so all callers receive the same instance.
                ref.compareAndSet(null, port);
            }

            return ref.get();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to produce service proxy: "+e, e);
            // Callers of the producer methods receive null on failure and must handle it.
            return null;
        }
    }

    private static final Logger logger = Logger.getLogger(ExternalServiceProducer.class.getName());
    /**
     * There is one reference per service, and each stays empty until its first successful
     * creation.
     */
    private AtomicReference<TripObserver> syncBrokerRef = new AtomicReference<TripObserver>();
    private AtomicReference<Approval> approvalRef = new AtomicReference<Approval>();
    private AtomicReference<AvailabilityBroker> availabilityBrokerRef = new AtomicReference<AvailabilityBroker>();
    private AtomicReference<BookingBroker> bookingBrokerRef = new AtomicReference<BookingBroker>();
    private AtomicReference<CancellationBroker> cancellationBrokerRef = new AtomicReference<CancellationBroker>();
    private AtomicReference<CarbonEmissionsCalculator> carbonCalcRef = new AtomicReference<CarbonEmissionsCalculator>();
    private AtomicReference<PaymentBroker> paymentBrokerRef = new AtomicReference<PaymentBroker>();
    private AtomicReference<PurchaseControl> purchaseControlRef = new AtomicReference<PurchaseControl>();
    // </editor-fold>
}
