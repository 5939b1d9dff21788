/*
 * Stand-in for the OSGi subsystem of the application server this program was first deployed on.
 * WildFly 26 has no OSGi subsystem, so this starts an embedded Apache Felix framework and installs its
 * system bundle context as the container service "jbosgi.SystemContext", the service that the broker
 * proxies of com.dortanex.osgi.OSGIServiceConnector depend on. The program publishes its own services
 * into this framework (OSGIServicePublisher). In place of the broker bundles, the stand-ins of this
 * folder are registered as the framework starts: SupplierBrokers (availability, booking and
 * cancellation), CarbonEmissionsStandIn and RecordingTripObserver.
 */
package stubs.osgi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;

import org.apache.felix.framework.FrameworkFactory;
import org.jboss.msc.service.ServiceActivator;
import org.jboss.msc.service.ServiceActivatorContext;
import org.jboss.msc.service.ServiceController;
import org.jboss.msc.service.ServiceName;
import org.jboss.msc.service.StartContext;
import org.jboss.msc.service.StartException;
import org.jboss.msc.service.StopContext;
import org.jboss.msc.service.Service;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class EmbeddedOSGiFramework implements ServiceActivator, Service<BundleContext> {

    private static final Logger logger = Logger.getLogger(EmbeddedOSGiFramework.class.getName());

    private Framework framework;

    @Override
    public void activate(ServiceActivatorContext context) {
        context.getServiceTarget()
                .addService(ServiceName.of("jbosgi").append("SystemContext"), this)
                .setInitialMode(ServiceController.Mode.ACTIVE)
                .install();
    }

    @Override
    public void start(StartContext context) throws StartException {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE,
                new File(System.getProperty("java.io.tmpdir"), "travel-osgi-cache").getAbsolutePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        try {
            framework = new FrameworkFactory().newFramework(config);
            framework.start();
            BundleContext bundleContext = framework.getBundleContext();
            bundleContext.registerService(new String[] {AvailabilityBroker.class.getName(), BookingBroker.class.getName(),
                    CancellationBroker.class.getName()}, new SupplierBrokers(), null);
            bundleContext.registerService(CarbonEmissionsCalculator.class.getName(), new CarbonEmissionsStandIn(), null);
            bundleContext.registerService(TripObserver.class.getName(), new RecordingTripObserver(), null);
            logger.info("Embedded OSGi framework started");
        } catch (Exception e) {
            throw new StartException(e);
        }
    }

    @Override
    public void stop(StopContext context) {
        try {
            framework.stop();
            framework.waitForStop(10000);
        } catch (Exception e) {
            logger.warning("Embedded OSGi framework did not stop cleanly: " + e);
        }
    }

    @Override
    public BundleContext getValue() {
        return framework.getBundleContext();
    }
}
