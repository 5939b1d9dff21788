/*
 * Maps a corporate currency provisioning DTO and its travellers onto a TransIT
 * CurrencyProvisioning. transformCurrency drives the work: it passes parts of the DTO to
 * mapTimeFrame, mapPaymentMechanism, mapAddress and mapServiceProvider. It then hands the
 * request's travellers to the injected person transformer and adds the mapped persons as
 * participants. The helper methods keep no state and can be called alone; only the traveller step
 * needs corporatePersonToTransITTransformer to be set, either by injection or through the setter.
 */
package com.dortanex.transit.transformation.currency;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.payment.Cash;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;
import com.dortanex.transit._2008a.payment.PaymentMechanism;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;

import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;

import java.sql.Timestamp;
import java.util.GregorianCalendar;

import javax.inject.Inject;
import javax.xml.datatype.XMLGregorianCalendar;

public class CorporateToTransITCurrencyTransformerImpl implements
		CorporateToTransITCurrencyTransformer {

	/**
	 * Supplies the person mapping used for participants; transformCurrency dereferences it
	 * whenever the request holds a provisioning DTO, so it must be set before then.
	 */
	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;

	public CorporateToTransITCurrencyTransformerImpl() {
	}

	/**
	 * 
	 * @param generateTransITCurrencyRequest
	 * @return A response wrapping the mapped CurrencyProvisioning, which is
	 *         left empty when the request holds no currency provisioning.
	 */
	@Override
	public GenerateTransITCurrencyResponse transformCurrency(
			final GenerateTransITCurrencyRequest generateTransITCurrencyRequest) {

		// Created up front so the response is never null: with no DTO in the request the caller
		// gets an empty provisioning and no traveller mapping takes place.
		final CurrencyProvisioning currencyProvisioning = new CurrencyProvisioning();

		if (generateTransITCurrencyRequest.getCurrencyProvisioning() != null) {

			currencyProvisioning
					.setTimeFrame(mapTimeFrame(generateTransITCurrencyRequest
							.getCurrencyProvisioning().getDeliveryDate()));
			currencyProvisioning
					.setHow(mapPaymentMechanism(generateTransITCurrencyRequest
							.getCurrencyProvisioning()
							.getBoughtWithPaymentMechanism()));

			// mapAddress reads the DTO without a null check; the surrounding test is what
			// guarantees it is present.
			currencyProvisioning
					.setLocation(mapAddress(generateTransITCurrencyRequest
							.getCurrencyProvisioning()));

			currencyProvisioning
					.setServiceProvider(mapServiceProvider(generateTransITCurrencyRequest
							.getCurrencyProvisioning().getServiceProvider()));

			// Travellers come from the request, not from the DTO, and go to the person transformer
			// wrapped in a GenerateTransITPersonsRequest; its returned list is appended to the
			// participants.
			currencyProvisioning
					.getParticipant()
					.addAll(corporatePersonToTransITTransformer
							.mapTravellersToTransit(
									new GenerateTransITPersonsRequest(
											generateTransITCurrencyRequest
													.getTravellers()))
							.getTravellers());

		}

		return new GenerateTransITCurrencyResponse(currencyProvisioning);
	}

	/**
	 * 
	 * @param deliveryDate
	 *            A date in JDBC timestamp format
	 * @return A BoundedTimeFrame, commencing at the delivery date when it is
	 *         not null.
	 */
	public BoundedTimeFrame mapTimeFrame(String deliveryDate) {

		BoundedTimeFrame timeFrame = new BoundedTimeFrame();

		// A null date yields a time frame with no commence point rather than null.
		if (deliveryDate != null) {

			DateTimePoint commenceTimeFrame = new DateTimePoint();
			GregorianCalendar commenceCal = new GregorianCalendar();
			// Timestamp.valueOf expects the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...] and
			// throws IllegalArgumentException otherwise, so a date-only string fails here; the
			// instant is then set on a calendar in the default time zone.
			commenceCal.setTimeInMillis(Timestamp.valueOf(deliveryDate)
					.getTime());
			XMLGregorianCalendar commence = SchemaDateTimeUtility
					.newXMLGregorianCalendar(commenceCal);
			commenceTimeFrame.setDateTime(commence);
			timeFrame.setCommence(commenceTimeFrame);

		}

		return timeFrame;

	}

	/**
	 * 
	 * @param currencyProvisioning
	 * @return A Location holding the delivery address, with only the non-null
	 *         address fields set.
	 */
	public Location mapAddress(CurrencyProvisioningDTO currencyProvisioning) {

		// Each field is copied only when present, so absent DTO values leave that NamedAddress
		// property unset; city maps to locale and postal code to area code.
		NamedAddress deliveryAddress = new NamedAddress();

		if (currencyProvisioning.getStreetAddress() != null) {
			deliveryAddress.setStreet(currencyProvisioning.getStreetAddress());
		}

		if (currencyProvisioning.getSuburb() != null) {
			deliveryAddress.setSuburb(currencyProvisioning.getSuburb());
		}

		if (currencyProvisioning.getCity() != null) {
			deliveryAddress.setLocale(currencyProvisioning.getCity());
		}

		if (currencyProvisioning.getProvince() != null) {
			deliveryAddress.setStateOrProvince(currencyProvisioning
					.getProvince());
		}

		if (currencyProvisioning.getCountry() != null) {
			deliveryAddress.setCountry(currencyProvisioning.getCountry());
		}

		if (currencyProvisioning.getPostalCode() != null) {
			deliveryAddress.setAreaCode(currencyProvisioning.getPostalCode());
		}

		// The Location always carries exactly one locator, even when every address field was null.
		Location deliveryLocation = new Location();
		deliveryLocation.getLocator().add(deliveryAddress);

		return deliveryLocation;
	}

	public PaymentMechanism mapPaymentMechanism(String paymentMechanism) {

		System.out.println("Payment Mechanism: " + paymentMechanism);

		if (paymentMechanism != null) {

			// Matching is exact and case-sensitive: "cash" gives Cash, while any other non-null
			// value, such as "Cash" or "card", gives Card; null yields null, which
			// transformCurrency passes straight to setHow.
			return ((paymentMechanism.equals("cash")) ? new Cash() : new Card());
		}

		return null;

	}

	public ServiceProvider mapServiceProvider(String supplier) {

		// Always returns a provider; a null supplier only leaves its name unset.
		ServiceProvider serviceProvider = new ServiceProvider();

		if (supplier != null) {
			serviceProvider.setName(supplier);
		}

		return serviceProvider;

	}

	/**
	 * Lets callers wire the person transformer without injection, for example when building this
	 * class by hand.
	 */
	public void setCorporatePersonToTransITTransformer(
			CorporatePersonToTransITTransformer corporatePersonToTransITTransformer) {
		this.corporatePersonToTransITTransformer = corporatePersonToTransITTransformer;
	}

}
