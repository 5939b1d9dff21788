/*
 * Hands objects held in static fields of OSGIServiceConnector to CDI: each producer method returns
 * the current value of one field, typed as the interface it produces. Nothing is cached, so a
 * field that is still null when an injection point is resolved yields null. Because the bean is an
 * @Alternative, these producers take effect only where it is enabled.
 */
package com.dortanex.osgi;

import com.dortanex.communication.gsm.ShortMessageService;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2008a.payment.servicesoap.PaymentBroker;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Alternative;
import javax.enterprise.inject.Produces;

import org.osgi.framework.BundleContext;

/**
 * Defines a CDI producer for use by the enterprise bundle.
 * It provides various OSGi-based objects, wrapped as CDI.
 * 
 * 
 */
@ApplicationScoped
@Alternative
public class OSGIServiceProducer {

	/**
	 * With no scope annotation these producers are dependent, so each injection calls the getter
	 * again and reads the field at that moment.
	 */
	@Produces
	public AvailabilityBroker getAvailabilityBroker() {
		return OSGIServiceConnector.availabilityBrokerInvoker;
	}

	@Produces
	public BookingBroker getBookingBroker() {
		return OSGIServiceConnector.bookingBrokerInvoker;
	}

	@Produces
	public PaymentBroker getPaymentBroker() {
		return OSGIServiceConnector.paymentBrokerInvoker;
	}

	@Produces
	public CancellationBroker getCancellationBroker() {
		return OSGIServiceConnector.cancellationBrokerInvoker;
	}

	@Produces
	public ShortMessageService getShortMessageService() {
		return OSGIServiceConnector.shortMessageServiceInvoker;
	}

	@Produces
	public CarbonEmissionsCalculator getCarbonEmissionsCalculator() {
		return OSGIServiceConnector.carbonEmissionsInvoker;
	}

	@Produces
	public TripObserver getTripObserver() {
		return OSGIServiceConnector.itineraryPushBroker;
	}

	/**
	 * Where this alternative is enabled, it supplies the BundleContext that OSGIServicePublisher
	 * injects, so the connector field must be set before that singleton starts.
	 */
	@Produces
	public BundleContext getOsgiBundleContext() {
		return OSGIServiceConnector.bundleContext;
	}
}
