package session.statement.service;

import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.statement.BankAccount;
import entity.statement.CarItemDetail;
import entity.statement.FlightItemDetail;
import entity.statement.HotelItemDetail;
import entity.statement.Statement;
import entity.statement.StatementItem;
import entity.statement.StatementItemDetail;
import entity.statement.Supplier;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

import session.statement.utilities.AbstractCSVToXMLImport;
import session.statement.utilities.CreateAmexXML;
import session.statement.utilities.CreateDinersXML;

/**
 * Shared part of the card statement services. A statement CSV is turned into the statement XML of
 * its issuer, the XML into a Statement with its items, and each item is matched to the bookings it
 * pays for: flight items to the fares with their ticket number, hotel items to the stays of the
 * trip with their order number (or with their reservation number), car items to the rentals with
 * their rental agreement number.
 */
public abstract class ReconciliationStatementServiceBean implements StatementServiceLocal {

	private static final Logger logger = Logger.getLogger(ReconciliationStatementServiceBean.class);

	@PersistenceContext
	EntityManager entityManager;

	@Inject
	StatementHeaderServiceLocal statementHeaderService;

	@Inject
	@com.dortanex.suppliers.Supplier("http://www.amex.com")
	CreateAmexXML createAmexXML;

	@Inject
	@com.dortanex.suppliers.Supplier("http://www.dinersclub.com")
	CreateDinersXML createDinersXML;

	/**
	 * Converts the issuer's CSV into the statement XML beside it. The converters write no schema
	 * location, so there is no schema to check the XML against.
	 *
	 * @throws SAXException when no XML was written
	 */
	public File createXMLFile(Issuer issuer, File csvFile, Long ownerId) throws SAXException {
		AbstractCSVToXMLImport converter;
		if (Issuer.AMERICAN_EXPRESS_CARD.equals(issuer)) {
			converter = createAmexXML;
		} else if (Issuer.DINERS_CLUB_CARD.equals(issuer)) {
			converter = createDinersXML;
		} else {
			throw new IllegalArgumentException("No statement conversion for issuer " + issuer);
		}
		File xmlFile = converter.transformCSVToXML(csvFile, ownerId);
		if (xmlFile == null || xmlFile.length() == 0) {
			throw new SAXException("No statement XML was made from " + csvFile.getName());
		}
		return xmlFile;
	}

	/**
	 * Stores the statement in the XML with its period and items, owned by the company named in
	 * it, and matches every item to its bookings.
	 */
	@Override
	public Statement createDBRecordsFromXML(File xmlFile) {
		com.dortanex.reconcilliation.Statement xmlStatement;
		try {
			xmlStatement = (com.dortanex.reconcilliation.Statement) JAXBContext
					.newInstance(com.dortanex.reconcilliation.Statement.class).createUnmarshaller().unmarshal(xmlFile);
		} catch (JAXBException e) {
			throw new IllegalArgumentException("Unreadable statement XML " + xmlFile.getName(), e);
		}
		Statement statement = new Statement();
		statement.setBrand(xmlStatement.getBrand());
		statement.setIssuer(xmlStatement.getIssuer());
		if (xmlStatement.getOwner() != null && xmlStatement.getOwner().getName() != null) {
			List<Merchants> owners = entityManager
					.createQuery("select m from Merchants m where m.company_name = :name", Merchants.class)
					.setParameter("name", xmlStatement.getOwner().getName()).getResultList();
			statement.setOwner(owners.isEmpty() ? null : owners.get(0));
		}
		if (xmlStatement.getStatementPeriod() != null) {
			statement.setStatementPeriod(statementHeaderService.setStatementPeriodFromXML(xmlStatement.getStatementPeriod()));
		}
		List<BankAccount> bankAccounts = new ArrayList<BankAccount>(
				entityManager.createQuery("select b from BankAccount b", BankAccount.class).getResultList());
		List<Supplier> suppliers = new ArrayList<Supplier>(
				entityManager.createQuery("select s from Supplier s", Supplier.class).getResultList());
		List<StatementItem> items = new ArrayList<StatementItem>();
		for (com.dortanex.reconcilliation.StatementItem xmlItem : xmlStatement.getStatementItem()) {
			StatementItem item = statementHeaderService.setStatementItemFromXML(xmlItem, bankAccounts, suppliers);
			item.setStatement(statement);
			items.add(item);
			// Accounts and suppliers created for this item are reused by the following ones.
			if (item.getBankAccount() != null && !bankAccounts.contains(item.getBankAccount())) {
				bankAccounts.add(item.getBankAccount());
			}
			if (item.getStatementItemDetail() != null && item.getStatementItemDetail().getSupplier() != null
					&& !suppliers.contains(item.getStatementItemDetail().getSupplier())) {
				suppliers.add(item.getStatementItemDetail().getSupplier());
			}
		}
		statement.setStatementItem(items);
		entityManager.persist(statement);
		for (StatementItem item : items) {
			reReconcileStatementItem(item);
		}
		logger.info("Statement " + statement.getId() + " stored with " + items.size() + " items");
		return statement;
	}

	/**
	 * The stored statement item that a statement line pays: a flight item with this ticket or
	 * reservation number and passenger, a car item with this rental agreement number, or else a
	 * hotel item, each on the same transaction and process day, with the same amount and order
	 * number. Null when no item matches.
	 *
	 * @param ticketNumber the ticket number, or for car lines the rental agreement number
	 * @param supplier the supplier name or statement description of the line
	 */
	public StatementItem getEntityStatementItem(String orderNumber, String transAmount, String ticketNumber,
			String reservationNumber, String customerName, Calendar transactionDate, Calendar procDate, String supplier) {
		String cleanAmount = transAmount == null ? "" : transAmount.replaceAll("[^\\d.-]", "");
		BigDecimal amount = new BigDecimal(cleanAmount.isEmpty() ? "0" : cleanAmount);
		String lowerSupplier = supplier == null ? "" : supplier.toLowerCase();
		TypedQuery<StatementItem> query;
		if (lowerSupplier.startsWith("imperial") || lowerSupplier.startsWith("avis") || lowerSupplier.startsWith("zalvedor")
				|| lowerSupplier.startsWith("ez shuttle")) {
			query = entityManager.createNamedQuery("StatementItem.findCarItemDetail", StatementItem.class)
					.setParameter("rentalAgreementNumber", ticketNumber != null && !ticketNumber.isEmpty() ? ticketNumber : reservationNumber);
		} else if ((ticketNumber != null && !ticketNumber.isEmpty()) || (reservationNumber != null && !reservationNumber.isEmpty())) {
			query = entityManager.createNamedQuery("StatementItem.findFlightItemDetail", StatementItem.class)
					.setParameter("ticketNumber", ticketNumber == null ? "" : ticketNumber)
					.setParameter("reservationNumber", reservationNumber == null ? "" : reservationNumber)
					.setParameter("passengerName", customerName == null ? "" : customerName);
		} else {
			query = entityManager.createNamedQuery("StatementItem.findHotelItemDetail", StatementItem.class);
		}
		List<StatementItem> matches = query
				.setParameter("transactionDate", transactionDate, TemporalType.DATE)
				.setParameter("processDate", procDate, TemporalType.DATE)
				.setParameter("amount", amount)
				.setParameter("orderNumber", orderNumber)
				.getResultList();
		return matches.isEmpty() ? null : matches.get(0);
	}

	/** Links a flight item to the fares whose ticket number is the item's, with or without its three-digit airline code. */
	@Override
	public void matchFlightRecords(StatementItem statementItem) {
		if (!(statementItem.getStatementItemDetail() instanceof FlightItemDetail)) {
			return;
		}
		FlightItemDetail detail = (FlightItemDetail) statementItem.getStatementItemDetail();
		String ticketNumber = detail.getTicketNumber() == null ? "" : detail.getTicketNumber().trim();
		if (ticketNumber.isEmpty()) {
			return;
		}
		String withoutCode = ticketNumber.length() > 3 ? ticketNumber.substring(3) : ticketNumber;
		detail.setFlightFare(new ArrayList<FlightFare>(entityManager
				.createQuery("select f from FlightFare f where f.ticketNumber = :ticketNumber or f.ticketNumber = :withoutCode", FlightFare.class)
				.setParameter("ticketNumber", ticketNumber).setParameter("withoutCode", withoutCode).getResultList()));
		entityManager.merge(detail);
	}

	/**
	 * Links a hotel item to the stay with its reservation number, or else to the stays of the
	 * trip that carries the item's order number.
	 */
	@Override
	public void matchHotelRecords(StatementItem statementItem) {
		if (!(statementItem.getStatementItemDetail() instanceof HotelItemDetail)) {
			return;
		}
		HotelItemDetail detail = (HotelItemDetail) statementItem.getStatementItemDetail();
		List<Accommodation> stays = new ArrayList<Accommodation>();
		if (detail.getReservationNumber() != null && !detail.getReservationNumber().trim().isEmpty()) {
			stays.addAll(entityManager.createNamedQuery("Accommodation.findAccommodationByReservationNumber", Accommodation.class)
					.setParameter(1, detail.getReservationNumber().trim()).getResultList());
		}
		if (stays.isEmpty() && statementItem.getCostAllocation() != null && statementItem.getCostAllocation().getOrderNumber() != null) {
			stays.addAll(entityManager.createQuery("select a from Accommodation a, Trip t where a.reservation.trip_id = t.trip_id"
					+ " and t.travel_order_num = :orderNumber", Accommodation.class)
					.setParameter("orderNumber", statementItem.getCostAllocation().getOrderNumber()).getResultList());
		}
		detail.setAccommodations(stays);
		entityManager.merge(detail);
	}

	/**
	 * Links a car item to the rentals whose reservation number is its rental agreement number,
	 * with or without the two-letter "RA" prefix the statements add.
	 */
	@Override
	public void matchCarRecords(StatementItem statementItem) {
		if (!(statementItem.getStatementItemDetail() instanceof CarItemDetail)) {
			return;
		}
		CarItemDetail detail = (CarItemDetail) statementItem.getStatementItemDetail();
		String agreement = detail.getRentalAgreementNumber() == null ? "" : detail.getRentalAgreementNumber().trim();
		if (agreement.isEmpty()) {
			return;
		}
		String withoutPrefix = agreement.startsWith("RA") ? agreement.substring(2) : agreement;
		detail.setCarRental(new ArrayList<Carrental>(entityManager
				.createQuery("select c from Carrental c where c.reservationnumber = :agreement or c.reservationnumber = :withoutPrefix", Carrental.class)
				.setParameter("agreement", agreement).setParameter("withoutPrefix", withoutPrefix).getResultList()));
		entityManager.merge(detail);
	}

	@Override
	public void reReconcileStatement(Statement statement) {
		List<StatementItem> items = entityManager
				.createQuery("select s from StatementItem s where s.statement = :statement", StatementItem.class)
				.setParameter("statement", statement).getResultList();
		for (StatementItem item : items) {
			reReconcileStatementItem(item);
		}
	}

	@Override
	public void reReconcileStatementItem(StatementItem statementItem) {
		StatementItemDetail detail = statementItem.getStatementItemDetail();
		if (detail instanceof FlightItemDetail) {
			matchFlightRecords(statementItem);
		} else if (detail instanceof HotelItemDetail) {
			matchHotelRecords(statementItem);
		} else if (detail instanceof CarItemDetail) {
			matchCarRecords(statementItem);
		}
	}
}
