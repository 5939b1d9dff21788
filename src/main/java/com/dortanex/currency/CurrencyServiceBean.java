/*
 * Stateless session bean that looks up currencies and stores, lists and deletes
 * currency-provisioning records tied to trips through the injected JPA entity manager. When
 * saving, persistCurrencyProvisioning copies DTO fields onto a new entity and attaches the Trip
 * found by id. It builds each timestamp by passing a yyyy-MM-dd date string and separate hour and
 * minute values through transformToTimeFrame and getXMLGregorianCalendarFromDate. When reading,
 * findCurrencyDTOsByTripId maps stored entities back to DTOs, formatting times as yyyy-MM-dd
 * HH:mm, reducing the payment mechanism to Cash or Card and deriving an exchange rate.
 */
package com.dortanex.currency;

import com.dortanex.transit._2008a.time.DateTimePoint;

import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;

import entity.Currency;
import entity.Trip;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@Stateless
public class CurrencyServiceBean implements CurrencyService {

	@PersistenceContext
	EntityManager entityManager;

	Logger logger = Logger.getLogger(CurrencyServiceBean.class.getName());

	/**
	 * Searches the currency by the currency name or currency code.
	 */
	public List<Currency> searchCurrencyByNameOrCode(String name) {
		Query query = entityManager
				.createNamedQuery("Currency.findByName");
		// The search text is trimmed and lower-cased before binding to positional parameter 1, so
		// " EUR " is bound as "eur"; a null name throws NullPointerException before any query
		// runs.
		query.setParameter(1, name.trim().toLowerCase());
		return query.getResultList();
	}

	/**
	 * Retrieves all the currency types from the database.
	 */
	public List<Currency> retrieveAllCurrencyTypes() {
		// EJB3 query language statement.
		Query query = entityManager.createNamedQuery("Currency.findAll");
		return query.getResultList();
	}

	/**
	 * Persists a currencyProvisioning object to the database.
	 */
	public void persistCurrencyProvisioning(CurrencyProvisioningDTO currencyProvisioningDTO,  String tripId ){
		
		// The new entity is filled field by field from the DTO and persisted only as the last
		// step, so nothing reaches the database if an earlier step throws.
		CurrencyProvisioning currencyProvisioning = new CurrencyProvisioning();
		
		currencyProvisioning.setRequestedCurrency(currencyProvisioningDTO.getRequestedCurrency());
		currencyProvisioning.setRequestedAmount(currencyProvisioningDTO.getRequestedAmount());
		currencyProvisioning.setBoughtWithCurrency(currencyProvisioningDTO.getBoughtWithCurrency());
		currencyProvisioning.setBoughtWithAmount(currencyProvisioningDTO.getBoughtWithAmount());
		currencyProvisioning.setServiceProvider(currencyProvisioningDTO.getServiceProvider());
		
		// The trip id string is parsed as a Long, so a non-numeric id throws
		// NumberFormatException; if no trip has that id, find returns null and the record is
		// stored with no trip.
		Trip trip = entityManager.find(Trip.class, new Long(tripId));
		currencyProvisioning.setTrip(trip);
		
		// Payment mechanisms are copied only when present, so a null in the DTO leaves the
		// entity's own value untouched.
		if(currencyProvisioningDTO.getPaymentMechanism() != null){
			currencyProvisioning.setPaymentMechanism(currencyProvisioningDTO.getPaymentMechanism());
		}
		if(currencyProvisioningDTO.getBoughtWithPaymentMechanism() != null){
			currencyProvisioning.setBoughtWithPaymentMechanism(currencyProvisioningDTO.getBoughtWithPaymentMechanism());
		}
		
		// Joins the DTO's date string with its hour and minute fields: a day with hours 14 and
		// minutes 30 gives that day at 14:30:00.000 in the JVM's default time zone.
		DateTimePoint deliveryDatetime = this.transformToTimeFrame(currencyProvisioningDTO.getDeliveryDate(), currencyProvisioningDTO.getDeliveryTimeHours(), currencyProvisioningDTO.getDeliveryTimeMinutes());
		// The current time given to the constructor is overwritten at once by setTime, so the
		// stored value is the delivery moment.
		Timestamp deliveryTimestamp = new java.sql.Timestamp(System.currentTimeMillis());
		deliveryTimestamp.setTime(deliveryDatetime.getDateTime().toGregorianCalendar().getTimeInMillis());
		currencyProvisioning.setDeliveryDateTime(deliveryTimestamp);
		
		DateTimePoint purchaseDatetime = this.transformToTimeFrame(currencyProvisioningDTO.getPurchaseDate(), currencyProvisioningDTO.getPurchaseTimeHours(), currencyProvisioningDTO.getPurchaseTimeMinutes());
		Timestamp purchaseTimestamp = new java.sql.Timestamp(System.currentTimeMillis());
		purchaseTimestamp.setTime(purchaseDatetime.getDateTime().toGregorianCalendar().getTimeInMillis());
		currencyProvisioning.setPurchaseDateTime(purchaseTimestamp);
		
		currencyProvisioning.setStreetAddress(currencyProvisioningDTO.getStreetAddress());
		currencyProvisioning.setSuburb(currencyProvisioningDTO.getSuburb());
		currencyProvisioning.setCity(currencyProvisioningDTO.getCity());
		currencyProvisioning.setProvince(currencyProvisioningDTO.getProvince());
		currencyProvisioning.setPostalCode(currencyProvisioningDTO.getPostalCode());
		currencyProvisioning.setCountry(currencyProvisioningDTO.getCountry());
		
		entityManager.persist(currencyProvisioning);
	}
	
	/**
	 * Parses the date part with the shared yyyy-MM-dd formatter, which yields midnight, then sets
	 * hour and minute from the arguments and zeroes seconds and milliseconds.
	 */
	public DateTimePoint transformToTimeFrame(String date, int hours, int minutes){
		XMLGregorianCalendar cal = null;
		
		try {
			cal =  getXMLGregorianCalendarFromDate(dateFormat.parse(date));
			
		} catch (ParseException e) {
			logger.log(Level.SEVERE,
					"There was a problem parsing either the delivery or purchased currency date.", e);
		}
		// XMLGregorianCalendar rejects an hour outside 0 to 24 or a minute outside 0 to 59 with
		// IllegalArgumentException.
		cal.setHour(hours);
		cal.setMinute(minutes);
		cal.setSecond(0);
		cal.setMillisecond(0);
		
		DateTimePoint dateTimePoint = new DateTimePoint();
		dateTimePoint.setDateTime(cal);
		return dateTimePoint;
	}
	
	/**
	 * Converts a Date to an XMLGregorianCalendar for the same calendar day at 00:00:00.000,
	 * carrying the offset of a calendar built in the default time zone.
	 */
	public XMLGregorianCalendar getXMLGregorianCalendarFromDate(Date vDate) {

		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
		calendar.setTime(vDate);

		XMLGregorianCalendar date = null;
		try {
			date = DatatypeFactory.newInstance().newXMLGregorianCalendar(
					calendar);

			date.setHour(0);
			date.setMinute(0);
			date.setSecond(0);
			date.setMillisecond(0);

		} catch (DatatypeConfigurationException e) {
			logger.log(Level.SEVERE,
					"Data type configuration error occurred while busy with currency provisioning dates", e);
		}

		date.setYear(calendar.get(Calendar.YEAR));
		date.setMonth(calendar.get(Calendar.MONTH) + 1); // Calendar Month is 0
															// based
		date.setDay(calendar.get(Calendar.DATE));

		return date;
	}

	/**
	 * Finds a list of currencyProvisioningDTOs associated with a trip.
	 */
	@SuppressWarnings("unchecked")
	public List<CurrencyProvisioningDTO> findCurrencyDTOsByTripId(Long tripId) {

		CurrencyProvisioningDTO currencyProvisioningDTO;
		List<CurrencyProvisioningDTO> currencyProvisioningDTOList = new ArrayList<CurrencyProvisioningDTO>();

		try {

			Query findCurrencyProvisioningQuery = entityManager
					.createNamedQuery("CurrencyProvisioning.findCurrencyProvisioningByTripId");

			findCurrencyProvisioningQuery.setParameter(1, tripId);

			List<CurrencyProvisioning> currencyProvisioningList = (List<CurrencyProvisioning>) findCurrencyProvisioningQuery
					.getResultList();

			for (CurrencyProvisioning currencyProvisioning : currencyProvisioningList) {
				currencyProvisioningDTO = new CurrencyProvisioningDTO();
				currencyProvisioningDTO.setCurrencyProvisioningId(currencyProvisioning.getId());
				currencyProvisioningDTO.setRequestedCurrency(currencyProvisioning.getRequestedCurrency());
				currencyProvisioningDTO.setRequestedAmount(currencyProvisioning.getRequestedAmount());
				// Delivery and purchase times come back as one yyyy-MM-dd HH:mm string, unlike the
				// write path, which takes the date and the hour and minute separately.
				currencyProvisioningDTO.setDeliveryDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(currencyProvisioning.getDeliveryDateTime()));
				currencyProvisioningDTO.setBoughtWithAmount(currencyProvisioning.getBoughtWithAmount());
				currencyProvisioningDTO.setBoughtWithCurrency(currencyProvisioning.getBoughtWithCurrency());
				currencyProvisioningDTO.setPurchaseDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(currencyProvisioning.getPurchaseDateTime()));
				currencyProvisioningDTO.setServiceProvider(currencyProvisioning.getServiceProvider());
				
				// Only a mechanism equal to the cash URI constant maps to Cash; null or any other
				// value becomes Card.
				if (currencyProvisioning.getPaymentMechanism()!=null && currencyProvisioning.getPaymentMechanism().equals("http://en.wikipedia.org/wiki/Cash"))
					currencyProvisioningDTO.setPaymentMechanism("Cash");
				else
					currencyProvisioningDTO.setPaymentMechanism("Card");
				
				// The rate is the bought-with amount divided by the requested amount, rounded
				// half-up to two decimals: 1000 for 300 gives 3.333… and is stored as "3.33". It
				// is left unset when either amount is null.
				if (currencyProvisioning.getBoughtWithAmount() != null && currencyProvisioning.getRequestedAmount() != null)
					currencyProvisioningDTO.setExchangeRate(currencyProvisioning.getBoughtWithAmount().divide(currencyProvisioning.getRequestedAmount(), 2, RoundingMode.HALF_UP).toPlainString());

				currencyProvisioningDTOList.add(currencyProvisioningDTO);
			}
		} catch (Exception e) {
			// Any exception, such as division by a zero requested amount, ends the loop here, and
			// the DTOs built so far are still returned.
			logger.log(Level.SEVERE,
					"There was a problem creating the currencyProvisioningDTO: ", e);
		}

		return currencyProvisioningDTOList;
	}

	/**
	 * Removes a currency provisioning request from the database.
	 */
	public void removeCurrencyProvisioning(long currencyProvisioningId)
			throws Exception {

		// A failure in find or remove is logged and rethrown as a new Exception with no message or
		// cause, so the detail is only in the log.
		try {
			CurrencyProvisioning currencyProvisioning = entityManager.find(
					CurrencyProvisioning.class, currencyProvisioningId);
			entityManager.remove(currencyProvisioning);
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					"There was a problem removing the currency item",
					e);
			throw new Exception();
		}
	}
	
	/**
	 * The yyyy-MM-dd pattern used by transformToTimeFrame; one static instance is shared by every
	 * bean instance.
	 */
	private static SimpleDateFormat dateFormat;
	static {
		
		//Date format
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

}
