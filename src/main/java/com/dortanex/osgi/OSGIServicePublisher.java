/*
 * Registers five container-injected services in the OSGi service registry at application startup
 * and unregisters them at shutdown. startup maps each interface class to its injected
 * implementation and passes the map to publishAll. publishAll registers each entry under the
 * interface's name with a service.pid property and keeps the returned registration. shutdown walks
 * those registrations and unregisters each, ignoring failures so one bad handle does not stop the
 * rest.
 */
package com.dortanex.osgi;

import com.dortanex.serviceprovider.directory.servicesoap.ServiceProviderDirectory;
import com.dortanex.transit._2008a.booking.storesoap.BookingStore;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.inject.Inject;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

@Singleton
@Startup
public class OSGIServicePublisher {

	@Inject
	BundleContext bundleContext;

	/**
	 * Filled by publishAll during startup and read by shutdown; a copy-on-write list lets that
	 * loop iterate a snapshot.
	 */
	private List<ServiceRegistration> serviceHandles = new CopyOnWriteArrayList<>();

	@Inject
	Persistence persistence;
	@Inject
	BookingStore bookingStore;
	@Inject
	ServiceProviderDirectory serviceProviderDirectory;
	@Inject
	AccommodationManager accommodationManager;
	@Inject
	CredentialsManager credentialsManager;

	@PostConstruct
	void startup() {
		// An anonymous HashMap subclass filled in its instance initializer; the order in which
		// services get registered is not fixed by this map.
		Map<Class, Object> toPublish = new HashMap<Class, Object>() {
			{
				put(Persistence.class, persistence);
								
				put(BookingStore.class, bookingStore);

				put(ServiceProviderDirectory.class, serviceProviderDirectory);

				put(AccommodationManager.class, accommodationManager);
				
				put(CredentialsManager.class, credentialsManager);
			}
		};

		publishAll(toPublish, bundleContext);
	}

	@PreDestroy
	void shutdown() {
		for (ServiceRegistration registration : serviceHandles)
			try {
				registration.unregister();
			} catch (Exception ignored) {
			}
	}

	/**
	 * 
	 * @param toPublish
	 *            map of type-impl pairs, which are registered as services
	 * @param ctx
	 */
	private void publishAll(Map<Class, ?> toPublish, BundleContext ctx) {
		for (Map.Entry<Class, ?> e : toPublish.entrySet()) {
			Dictionary<String, Object> metadata = new Hashtable<>();
			// For example, the BookingStore entry gets a pid of the interface's fully qualified
			// name followed by ".ee".
			metadata.put("service.pid", e.getKey().getName() + ".ee");

			logger.fine("Publishing to OSGi: " + e.getValue() + " (using: "
					+ ctx + ", as: " + metadata.get("service.pid") + ")");

			// Registration goes through the injected bundleContext field; the ctx parameter
			// appears only in the log message.
			serviceHandles.add(bundleContext.registerService(
					e.getKey().getName(), e.getValue(), metadata));
		}
	}

	private static final Logger logger = Logger
			.getLogger(OSGIServicePublisher.class.getName());
}
