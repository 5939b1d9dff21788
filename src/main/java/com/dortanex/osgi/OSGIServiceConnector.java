/*
 * Bridges JBoss MSC services to OSGi services. Activation installs seven invoker services, and
 * each one waits for the system bundle context service before it starts. Each invoker implements
 * one broker interface by looking up the OSGi service registered under that interface name on
 * every call, delegating to it, and releasing it in a finally block. A started invoker publishes
 * itself in a package-level static field and clears that field when it stops. No OSGi service
 * object is kept between calls, and a call made while no provider is registered fails with
 * IllegalStateException.
 */
package com.dortanex.osgi;

import com.google.gag.annotation.remark.Hack;
import com.dortanex.communication.gsm.DetermineMessageCostRequest;
import com.dortanex.communication.gsm.DetermineMessageCostResponse;
import com.dortanex.communication.gsm.GetMessageReplyRequest;
import com.dortanex.communication.gsm.GetMessageReplyResponse;
import com.dortanex.communication.gsm.GetRemainingCreditRequest;
import com.dortanex.communication.gsm.GetRemainingCreditResponse;
import com.dortanex.communication.gsm.InsufficientCreditsException;
import com.dortanex.communication.gsm.MalformedRecipientInformationException;
import com.dortanex.communication.gsm.MandatoryCriteriaMissingException;
import com.dortanex.communication.gsm.MessageDoesNotExist;
import com.dortanex.communication.gsm.PlaceHolderNotUnderstoodException;
import com.dortanex.communication.gsm.QueryMessageStatusRequest;
import com.dortanex.communication.gsm.QueryMessageStatusResponse;
import com.dortanex.communication.gsm.SearchForMessagesRequest;
import com.dortanex.communication.gsm.SearchForMessagesResponse;
import com.dortanex.communication.gsm.SendMessageRequest;
import com.dortanex.communication.gsm.SendMessageResponse;
import com.dortanex.communication.gsm.ShortMessageService;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorRequest;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorResponse;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;
import com.dortanex.transit._2008a.availability.QuoteRequest;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.availability.servicesoap.MalformedAvailabilityRequest;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.booking.GetAvailableSuppliersResponse;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.booking.servicesoap.PolicyViolation;
import com.dortanex.transit._2008a.booking.servicesoap.QuoteHasExpired;
import com.dortanex.transit._2008a.booking.servicesoap.SupplierMustBeAvailable;
import com.dortanex.transit._2008a.booking.servicesoap.SupplierMustBeProvided;
import com.dortanex.transit._2008a.booking.servicesoap.TermsAndConditionsNotAccepted;
import com.dortanex.transit._2008a.cancellation.CancellationRequest;
import com.dortanex.transit._2008a.cancellation.CancellationResponse;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2008a.payment.servicesoap.PaymentBroker;
import com.dortanex.transit._2008a.payment.servicesoap.UnknownInvoice;
import com.dortanex.transit._2008a.settlement.PaymentRequest;
import com.dortanex.transit._2008a.settlement.PaymentResponse;
import com.dortanex.transit._2014a.trip.events.BookingConfirmedWithSupplier;
import com.dortanex.transit._2014a.trip.events.BookingRemoved;
import com.dortanex.transit._2014a.trip.events.BookingUpdated;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2014a.trip.events.TripRemoved;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import org.jboss.msc.service.AbstractService;
import org.jboss.msc.service.ServiceActivator;
import org.jboss.msc.service.ServiceActivatorContext;
import org.jboss.msc.service.ServiceBuilder;
import org.jboss.msc.service.ServiceController;
import org.jboss.msc.service.ServiceName;
import org.jboss.msc.service.ServiceRegistryException;
import org.jboss.msc.service.ServiceTarget;
import org.jboss.msc.service.StartContext;
import org.jboss.msc.service.StartException;
import org.jboss.msc.service.StopContext;
import org.jboss.msc.value.InjectedValue;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * An OSGIServiceConnector is a consumer of OSGI services.
 * @TODO Log all redirection
 */
@Hack ("This shouldn't be necessary in a modern OSGi + Java EE framework")
public class OSGIServiceConnector implements ServiceActivator
{
	// The MSC container calls this on activation. It only installs the services and does not start
	// any of them. Each addService call installs an independent service with the same single
	// dependency, so the order of these calls does not fix the order of the starts: each invoker
	// starts as soon as the system context is up. A duplicate service name makes an install throw,
	// and that exception leaves activate.
	public void activate(ServiceActivatorContext context) throws ServiceRegistryException
	{
		logger.fine("Activating OSGIServiceConnector");
        // All seven invokers are installed through this one target, so they share its container
        // and the jbosgi.SystemContext dependency.
        ServiceTarget serviceTarget = context.getServiceTarget();

        AvailabilityBrokerInvoker.addService(serviceTarget);
        BookingBrokerInvoker.addService(serviceTarget);
        CancellationBrokerInvoker.addService(serviceTarget);
        PaymentBrokerInvoker.addService(serviceTarget);
        CarbonEmissionsInvoker.addService(serviceTarget);
        ShortMessageServiceInvoker.addService(serviceTarget);
        ItineraryPushInvoker.addService(serviceTarget);
	}

	// Logs only at fine level, on activation, on each invoker's start and when the shared context
	// changes. Delegated calls themselves are not logged.
	private static final Logger logger = Logger.getLogger(OSGIServiceConnector.class.getName());
    // Package-visible handles to the running invokers. Each handle is set to the instance in that
    // invoker's start and reset to null in its stop, so a null value means that invoker is not
    // currently started.
    static AvailabilityBroker availabilityBrokerInvoker;
    static BookingBroker bookingBrokerInvoker;
    static CancellationBroker cancellationBrokerInvoker;
    static PaymentBroker paymentBrokerInvoker;
    static CarbonEmissionsCalculator carbonEmissionsInvoker;
    static ShortMessageService shortMessageServiceInvoker;
    // Holds the ItineraryPushInvoker, which is installed under the name ItineraryPushBroker but
    // implements and looks up TripObserver.
    static TripObserver  itineraryPushBroker;

    // The last non-null system context handed over by an invoker's start, replaced on each such
    // start and never reset to null in this class. The delegating methods do not read it; each
    // reads its own injected value.
    static BundleContext bundleContext;
    
    // Two-part MSC name, jbosgi then SystemContext, of the service that supplies the OSGi system
    // BundleContext. Every invoker depends on it, so none of them starts before that service is
    // up.
    private static final ServiceName SYSTEM_BUNDLE_CONTEXT = ServiceName.of("jbosgi").append("SystemContext");

    /*
     * Stores the system bundle context handed over by a proxy; null is ignored.
     */
    static void setBundleContext(BundleContext ctx)
    {
        // Skipping null keeps the previous context, so once set the field only ever moves from one
        // real context to another.
        if (ctx != null) {
            logger.fine("BundleContext set to: " + ctx);
            bundleContext = ctx;
        }
    }

    /**
     * This is a hackfest. Instead of using JBoss Services and Dependency
     * Injection, take the hit to a proxy and make call against a BundleContext
     * directly.
     */
    private static class AvailabilityBrokerInvoker extends AbstractService<Void> implements AvailabilityBroker
    {
        
        /**
         * Creates a single invoker instance, installs it under the name AvailabilityBroker and
         * asks the container to inject the system context into that same instance. ACTIVE mode
         * starts the service as soon as its dependency is satisfied instead of waiting for
         * something to demand it.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final AvailabilityBrokerInvoker invokerService =  new AvailabilityBrokerInvoker();
            final ServiceName    serviceName    = ServiceName.of("AvailabilityBroker");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            // The target is the field of invokerService itself, because the delegating methods
            // read that field. Injecting into any other object would leave this instance's value
            // unset.
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            // Until install runs, the builder has only collected settings and nothing is
            // registered in the container.
            serviceBuilder.install();
        }
        
        /**
         * The container injects the dependency before start, so getValue here returns the system
         * context. The instance is published to its static handle first, and only then is the
         * context copied into the shared static field.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("AvailabilityBroker proxy ready");
            availabilityBrokerInvoker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        /**
         * Only the static handle is cleared here. The shared bundleContext keeps its last value.
         */
        public void stop(StopContext context)
        {
            availabilityBrokerInvoker = null;
        }

        /**
         * Filled by the container from the dependency declared in addService. Every invoker has
         * its own InjectedValue, but all of them are filled from the same jbosgi.SystemContext
         * service.
         */
        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        
        /**
         * Resolves the provider on every call. If several AvailabilityBroker services are
         * registered, OSGi returns the one with the highest service ranking, then the lowest
         * service id: with rankings 0 and 10, the ranking-10 provider receives the call. Any of
         * the declared checked exceptions thrown by the provider reaches the caller unchanged,
         * after the finally block has released the service.
         */
        @Override
        public QuoteResponse getQuote(QuoteRequest quoteRequest)
                throws com.dortanex.transit._2008a.availability.servicesoap.InsufficientInformation,
                MalformedAvailabilityRequest,
                com.dortanex.transit._2008a.availability.servicesoap.PolicyViolation
        {
            BundleContext bc = injectedBundleContext.getValue();
            // The lookup is by interface name at call time, so a provider bundle that is restarted
            // or replaced is picked up on the next call without restarting this invoker.
            ServiceReference ref = bc.getServiceReference(AvailabilityBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    AvailabilityBroker cl = (AvailabilityBroker) bc.getService(ref);
                    return cl.getQuote(quoteRequest);
                }
                finally
                {
                    // The return value is computed first, then this release runs, then the value
                    // is returned. A provider that throws is still released.
                    bc.ungetService(ref);
                }
            }
            // Reached only when no provider is registered. An unchecked exception is used so the
            // method keeps exactly the interface's throws list.
            throw new IllegalStateException("No AvailabilityBroker is currently available");
        }

        /**
         * Uses the availability package's request and response types, written fully qualified
         * because the imported GetAvailableSuppliers names belong to the booking package. It looks
         * up AvailabilityBroker and releases it the same way getQuote does.
         */
        @Override
        public com.dortanex.transit._2008a.availability.GetAvailableSuppliersResponse getAvailableSuppliers(
                com.dortanex.transit._2008a.availability.GetAvailableSuppliersRequest getAvailableSuppliersRequest)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(AvailabilityBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    AvailabilityBroker cl = (AvailabilityBroker) bc.getService(ref);
                    return cl.getAvailableSuppliers(getAvailableSuppliersRequest);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            // Same missing-provider failure as getQuote, since both methods look up
            // AvailabilityBroker.
            throw new IllegalStateException("No AvailabilityBroker is currently available");
        }
        
    }
    
    // Installed under the name CancellationBroker, it forwards cancellations to whichever OSGi
    // CancellationBroker is registered when the call is made.
    private static class CancellationBrokerInvoker extends AbstractService<Void> implements CancellationBroker
    {
        
        /**
         * Same install steps as the other invokers. Only the instance type and the service name
         * differ.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final CancellationBrokerInvoker invokerService =  new CancellationBrokerInvoker();
            final ServiceName    serviceName    = ServiceName.of("CancellationBroker");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Publishes this instance in cancellationBrokerInvoker and copies the injected context
         * into the shared field, as the availability invoker does.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("CancellationBroker proxy ready");
            cancellationBrokerInvoker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        /**
         * After stop, cancellationBrokerInvoker reads null until the service starts again.
         */
        public void stop(StopContext context)
        {
            cancellationBrokerInvoker = null;
        }

        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        

        /**
         * No checked exceptions are declared, so a provider failure leaves only as an unchecked
         * exception, after ungetService has run in the finally block.
         */
        @Override
        public CancellationResponse cancelBookings(CancellationRequest cancellationRequest)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(CancellationBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    CancellationBroker cl = (CancellationBroker) bc.getService(ref);
                    return cl.cancelBookings(cancellationRequest);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            // The message names CancellationBroker, which is both the interface looked up and this
            // invoker's service name.
            throw new IllegalStateException("No CancellationBroker is currently available");
        }
        
    }
    
    private static class PaymentBrokerInvoker extends AbstractService<Void> implements PaymentBroker
    {
        
        /**
         * Installs under the name PaymentBroker with the same dependency and ACTIVE mode as the
         * others.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final PaymentBrokerInvoker invokerService =  new PaymentBrokerInvoker();
            final ServiceName    serviceName    = ServiceName.of("PaymentBroker");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Sets paymentBrokerInvoker and refreshes the shared bundle context from the injected one.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("PaymentBroker proxy ready");
            paymentBrokerInvoker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        public void stop(StopContext context)
        {
            paymentBrokerInvoker = null;
        }

        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        

        /**
         * UnknownInvoice thrown by the provider passes straight through to the caller. The
         * reference is released before the exception leaves.
         */
        @Override
        public PaymentResponse processPayment(PaymentRequest processPaymentRequest) throws UnknownInvoice
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(PaymentBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    PaymentBroker cl = (PaymentBroker) bc.getService(ref);
                    return cl.processPayment(processPaymentRequest);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            // Thrown only when no PaymentBroker is registered at the moment of the lookup.
            throw new IllegalStateException("No PaymentBroker is currently available");
        }
        
    }
    
    private static class BookingBrokerInvoker extends AbstractService<Void> implements BookingBroker
    {
        
        /**
         * Installs under the name BookingBroker, which matches the OSGi interface name it later
         * looks up.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final BookingBrokerInvoker invokerService =  new BookingBrokerInvoker();
            final ServiceName    serviceName    = ServiceName.of("BookingBroker");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Sets bookingBrokerInvoker and refreshes the shared bundle context.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("BookingBroker proxy ready");
            bookingBrokerInvoker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        public void stop(StopContext context)
        {
            bookingBrokerInvoker = null;
        }

        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        
        /**
         * All six declared checked exceptions can come from the provider and reach the caller
         * unchanged. The finally block releases the service whether the booking succeeds or
         * throws.
         */
        @Override
        public BookingResponse bookTravelArrangement(BookingRequest bookingRequest)
                throws com.dortanex.transit._2008a.booking.servicesoap.InsufficientInformation,
                PolicyViolation,
                QuoteHasExpired,
                TermsAndConditionsNotAccepted,
                SupplierMustBeAvailable,
                SupplierMustBeProvided
        {
            BundleContext bc = injectedBundleContext.getValue();
            // The lookup happens again on every booking, so two consecutive bookings may reach
            // different providers if the registry changes between them.
            ServiceReference ref = bc.getServiceReference(BookingBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    BookingBroker cl = (BookingBroker) bc.getService(ref);
                    return cl.bookTravelArrangement(bookingRequest);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No BookingBroker is currently available");
        }

        /**
         * Shares its name with the availability method but uses the booking package's types and
         * looks up BookingBroker, not AvailabilityBroker.
         */
        @Override
        public GetAvailableSuppliersResponse getAvailableSuppliers(GetAvailableSuppliersRequest getAvailableSuppliersRequest)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(BookingBroker.class.getName());
            if (ref != null)
            {
                try
                {
                    BookingBroker cl = (BookingBroker) bc.getService(ref);
                    return cl.getAvailableSuppliers(getAvailableSuppliersRequest);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            // The same message is used for both booking methods, since both look up BookingBroker.
            throw new IllegalStateException("No BookingBroker is currently available");
        }
        
    }
    
    private static class CarbonEmissionsInvoker extends AbstractService<Void> implements CarbonEmissionsCalculator
    {
        
        /**
         * Installs under the name CarbonEmissionsCalculator, the simple name of the interface it
         * implements.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final CarbonEmissionsInvoker invokerService =  new CarbonEmissionsInvoker();
            final ServiceName    serviceName    = ServiceName.of("CarbonEmissionsCalculator");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Sets carbonEmissionsInvoker and refreshes the shared bundle context.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("Carbon Emissions proxy ready");
            carbonEmissionsInvoker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        public void stop(StopContext context)
        {
            carbonEmissionsInvoker = null;
        }

        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        

        /**
         * Besides the two domain exceptions, an IOException from the provider also passes through
         * unchanged, after the release in finally.
         */
        @Override
        public CarbonEmissionsCalculatorResponse calculateCarbonEmissions(CarbonEmissionsCalculatorRequest request)
                throws InsufficientInformation,
                ServiceTypeNotSupported,
                IOException
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(CarbonEmissionsCalculator.class.getName());
            if (ref != null)
            {
                try
                {
                    CarbonEmissionsCalculator cl = (CarbonEmissionsCalculator) bc.getService(ref);
                    return cl.calculateCarbonEmissions(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            // Missing-provider failure, raised only after the lookup returned no reference.
            throw new IllegalStateException("No CarbonEmissionsCalculator is currently available");
        }
        
    }

    private static class ShortMessageServiceInvoker extends AbstractService<Void> implements ShortMessageService
    {
        
        /**
         * Installs under the name ShortMessageService with the same dependency and mode as the
         * others.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final ShortMessageServiceInvoker invokerService =  new ShortMessageServiceInvoker();
            final ServiceName    serviceName    = ServiceName.of("ShortMessageService");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Sets shortMessageServiceInvoker only. Unlike the other starts, this one does not call
         * setBundleContext, so starting this invoker alone leaves the shared field unchanged. Its
         * delegating methods still work because they read injectedBundleContext.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("ShortMessageService proxy ready");
            shortMessageServiceInvoker  = this;
        }
        
        public void stop(StopContext context)
        {
            shortMessageServiceInvoker = null;
        }

        /**
         * The container fills this from jbosgi.SystemContext, just as for the other invokers. All
         * eight methods below read it.
         */
        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        

        /**
         * Each of the eight ShortMessageService methods repeats the same lookup, get, delegate and
         * release sequence, so a provider change takes effect between any two of them.
         */
        @Override
        public DetermineMessageCostResponse determineMessageCost(DetermineMessageCostRequest request)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.determineMessageCost(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * The three checked exceptions from the provider reach the caller unchanged. For example,
         * an InsufficientCreditsException thrown by the provider leaves after ungetService.
         */
        @Override
        public SendMessageResponse sendMessage(SendMessageRequest request)
                throws InsufficientCreditsException,
                MalformedRecipientInformationException,
                PlaceHolderNotUnderstoodException
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.sendMessage(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * MessageDoesNotExist from the provider passes through. A missing provider instead gives
         * IllegalStateException, so callers can tell the two cases apart.
         */
        @Override
        public GetMessageReplyResponse getMessageReply(GetMessageReplyRequest request) throws MessageDoesNotExist
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.getMessageReply(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * Declares no checked exceptions, so only the missing-provider IllegalStateException or a
         * provider runtime failure can leave.
         */
        @Override
        public GetRemainingCreditResponse getRemainingCredit(GetRemainingCreditRequest request)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.getRemainingCredit(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * Delegates the status query and, like getMessageReply, lets MessageDoesNotExist through.
         */
        @Override
        public QueryMessageStatusResponse queryMessageStatus(QueryMessageStatusRequest request)
                throws MessageDoesNotExist
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.queryMessageStatus(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * MandatoryCriteriaMissingException from the provider is rethrown as is, after the
         * release.
         */
        @Override
        public SearchForMessagesResponse searchForMessages(SearchForMessagesRequest request)
                throws MandatoryCriteriaMissingException
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.searchForMessages(request);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }

        /**
         * Being void, this method cannot return from inside the try, so the missing-provider case
         * sits in an else branch. Callers see the same result as with the methods that throw after
         * the if.
         */
        @Override
        public void markShortCodeAsAvailable(String shortCode)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    cl.markShortCodeAsAvailable(shortCode);
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            else {
                throw new IllegalStateException("No ShortMessageService is currently available");
            }
        }

        /**
         * The list is returned exactly as the provider gives it. This method adds no wrapping of
         * its own.
         */
        @Override
        public List<String> performHouseKeeping()
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(ShortMessageService.class.getName());
            if (ref != null)
            {
                try
                {
                    ShortMessageService cl = (ShortMessageService) bc.getService(ref);
                    return cl.performHouseKeeping();
                }
                finally
                {
                    bc.ungetService(ref);
                }
            }
            throw new IllegalStateException("No ShortMessageService is currently available");
        }
        
    }
    
    
    // Installed under the name ItineraryPushBroker, it relays the six trip and booking events to
    // whichever OSGi TripObserver is registered when each event arrives.
    private static class ItineraryPushInvoker extends AbstractService<Void> implements  TripObserver
    {
        
        /**
         * Same install pattern as the others, but the service name ItineraryPushBroker differs
         * from the TripObserver interface it implements.
         */
        public static void addService(ServiceTarget serviceTarget)
        {
            final ItineraryPushInvoker invokerService =  new ItineraryPushInvoker();
            final ServiceName    serviceName    = ServiceName.of("ItineraryPushBroker");
            final ServiceBuilder<?> serviceBuilder = serviceTarget.addService(serviceName, invokerService);
            serviceBuilder.addDependency(SYSTEM_BUNDLE_CONTEXT, BundleContext.class, invokerService.injectedBundleContext);
            serviceBuilder.setInitialMode(ServiceController.Mode.ACTIVE);
            serviceBuilder.install();
        }
        
        /**
         * Publishes this instance in itineraryPushBroker and refreshes the shared bundle context.
         */
        public void start(StartContext context) throws StartException 
        {
            logger.fine("ItineraryPushBroker proxy ready");
            itineraryPushBroker  = this;
            setBundleContext(injectedBundleContext.getValue());
        }
        
        public void stop(StopContext context)
        {
            itineraryPushBroker = null;
        }

        private InjectedValue<BundleContext>  injectedBundleContext = new InjectedValue<BundleContext>();
        
        /**
         * The return after the finally block keeps a successful delivery from falling through to
         * the exception below. Only a null reference reaches the throw.
         */
        @Override
        public void handleTripCreated(TripCreated tripCreated)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleTripCreated(tripCreated);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            // Each event handler here raises this unchecked exception when no TripObserver is
            // registered, so an event sent then is not delivered.
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

        /**
         * Same delivery sequence as handleTripCreated, for a finalised trip.
         */
        @Override
        public void handleTripFinalised(TripFinalised tripFinalised)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleTripFinalised(tripFinalised);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

        /**
         * Delivers a removed trip through the same lookup, release and return steps.
         */
        @Override
        public void handleTripRemoved(TripRemoved tripRemoved)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleTripRemoved(tripRemoved);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

        /**
         * Forwards the supplier confirmation. The finally block releases the observer even if the
         * handler throws.
         */
        @Override
        public void handleBookingConfirmedWithSupplier(BookingConfirmedWithSupplier bookingConfirmedWithSupplier)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleBookingConfirmedWithSupplier(bookingConfirmedWithSupplier);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

        /**
         * Delivers a booking update in the same way as the other handlers.
         */
        @Override
        public void handleBookingUpdated(BookingUpdated bookingUpdated)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleBookingUpdated(bookingUpdated);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

        /**
         * Last of the six handlers. A booking removal is delivered and released like the rest, and
         * it fails with the same exception when no observer is registered.
         */
        @Override
        public void handleBookingRemoved(BookingRemoved bookingRemoved)
        {
            BundleContext bc = injectedBundleContext.getValue();
            ServiceReference ref = bc.getServiceReference(TripObserver.class.getName());
            if (ref != null)
            {
                try
                {
                    TripObserver obs = (TripObserver) bc.getService(ref);
                    obs.handleBookingRemoved(bookingRemoved);
                }
                finally
                {
                    bc.ungetService(ref);
                }
                return;
            }
            throw new IllegalStateException("No ItineraryPushBroker is currently available");
        }

    }
    
}
