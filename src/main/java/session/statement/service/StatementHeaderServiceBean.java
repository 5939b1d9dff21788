/*
 * Maps the XML-bound statement classes onto the application's JPA entities.
 * setStatementPeriodFromXML copies the XML period's start and end dates into a new
 * StatementPeriod. setStatementItemFromXML builds one StatementItem with its cost, cost
 * allocation, optional dates, bank account, supplier and a flight, car or hotel detail chosen by
 * the XML detail's runtime type. Bank accounts and suppliers are first looked up in lists the
 * caller passes in, and only the missing ones are persisted through the injected EntityManager.
 * Each new supplier is appended to the caller's list, so later calls with the same list reuse it.
 */
package session.statement.service;

import com.dortanex.reconcilliation.Account;
import com.dortanex.reconcilliation.CarItemDetail;
import com.dortanex.reconcilliation.FlightItemDetail;
import com.dortanex.reconcilliation.HotelItemDetail;
import com.dortanex.reconcilliation.StatementItemDetail;

import entity.statement.BankAccount;
import entity.statement.Cost;
import entity.statement.CostAllocation;
import entity.statement.StatementItem;
import entity.statement.StatementPeriod;
import entity.statement.Supplier;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

@Stateless
@Local(StatementHeaderServiceLocal.class)
public class StatementHeaderServiceBean implements StatementHeaderServiceLocal {
	
	/**
	 * Container-injected persistence context, used here only to persist newly created bank
	 * accounts and suppliers.
	 */
	@PersistenceContext
	EntityManager em;
	
	private static Logger logger = Logger.getLogger(StatementHeaderServiceBean.class);

	@Override
	public StatementPeriod setStatementPeriodFromXML(
			com.dortanex.reconcilliation.StatementPeriod statementPeriod) {
		// Both XML dates are required, because a missing start or end date raises
		// NullPointerException. toGregorianCalendar keeps the XML value's time zone, or uses the
		// default zone if the value has none, and getTime gives the matching instant.
		StatementPeriod statementPeriodEntity = new StatementPeriod();
		Calendar endDate = Calendar.getInstance();
		endDate = statementPeriod.getEndDate().toGregorianCalendar();
		statementPeriodEntity.setEndDate(endDate.getTime());
		Calendar startDate = Calendar.getInstance();
		startDate = statementPeriod.getStartDate().toGregorianCalendar();
		statementPeriodEntity.setStartDate(startDate.getTime());
		return statementPeriodEntity;
	}

	@Override
	public StatementItem setStatementItemFromXML(com.dortanex.reconcilliation.StatementItem xmlStatementItem,
			List<BankAccount> bankAccounts, List<Supplier> suppliers){
		// The entity is created first so that the cost, the cost allocation and the detail can
		// each point back to it before they are attached.
		StatementItem statementItemEntity = new StatementItem();
		try{
			Cost cost = new Cost();
			// BigDecimal.valueOf goes through Double.toString, so a double of 12.3 becomes 12.3
			// rather than the long binary expansion that new BigDecimal(double) would give.
			BigDecimal amount = BigDecimal.valueOf(xmlStatementItem.getCost().getAmount().doubleValue());
			cost.setAmount(amount);
			cost.setCurrency(xmlStatementItem.getCost().getCurrency());
			cost.setStatementItem(statementItemEntity);
			statementItemEntity.setCost(cost);
			CostAllocation costAllocation = new CostAllocation();
			costAllocation.setOrderNumber(xmlStatementItem.getCostAllocation().getOrderNumber());
			costAllocation.setStatementItem(statementItemEntity);
			statementItemEntity.setCostAllocation(costAllocation);
			Calendar processDate = Calendar.getInstance();
			XMLGregorianCalendar xmlProcessDate = xmlStatementItem.getProcessDate();
			// Process and transaction dates are optional, and an absent one leaves the entity
			// field unset.
			if (xmlProcessDate != null){
				processDate = xmlProcessDate.toGregorianCalendar();
				statementItemEntity.setProcessDate(processDate.getTime());
			}
			Calendar transactionDate = Calendar.getInstance();
			if (xmlStatementItem.getTransactionDate() != null){
				transactionDate = xmlStatementItem.getTransactionDate().toGregorianCalendar();
				statementItemEntity.setTransactionDate(transactionDate.getTime());
			}
			BankAccount bankAccount = null;
			Account xmlStatementAccount = xmlStatementItem.getAccount();
			if (xmlStatementAccount != null){
				String accountNumber = xmlStatementAccount.getAccountNumber();
				// Only digits are kept, so "12-34 56" becomes "123456". Accounts in bankAccounts
				// match only if their trimmed number is stored in the same digits-only form.
				accountNumber = accountNumber.replaceAll("[^\\d]", "");
				Query findBankAccountQry = em.createNamedQuery("BankAccount.findByAccountNumber");
				findBankAccountQry.setParameter("accountNumber", accountNumber.trim());
				// Linear search in which the first account whose trimmed number equals the cleaned
				// number wins.
				for (Iterator iterator = bankAccounts.iterator(); iterator.hasNext();) {
					BankAccount ba = (BankAccount) iterator.next();
					if (ba.getAccountNumber().trim().equals(accountNumber)){
						bankAccount = ba;
						break;
					}
				}
				if (bankAccount == null){
					bankAccount = new BankAccount();
					bankAccount.setAccountNumber(accountNumber.trim());
					em.persist(bankAccount);
				}
				statementItemEntity.setBankAccount(bankAccount);
			}			
			
			Supplier supplier = null;

			// A missing detail is replaced by an empty one, so the supplier lookup still runs, in
			// that case with an empty name.
			StatementItemDetail xmlStatementItemDetail = xmlStatementItem.getStatementItemDetail() != null ? xmlStatementItem.getStatementItemDetail() : new StatementItemDetail(); 
			String supplierName = xmlStatementItemDetail.getSupplier() != null && xmlStatementItemDetail.getSupplier().getName() != null ? xmlStatementItemDetail.getSupplier().getName().trim() : "";
			// The name match is exact and case-sensitive after trimming both sides.
			for (Iterator iterator = suppliers.iterator(); iterator.hasNext();) {
				Supplier s = (Supplier) iterator.next();
				if (s.getName().trim().equals(supplierName)){
					supplier = s;
					break;
				}
			}
			// With no match, a new supplier is persisted and added to the caller's list, so a
			// later item with the same name in one import reuses this entity.
			if (supplier == null){
				supplier = new Supplier();
				supplier.setName(supplierName);
				em.persist(supplier);
				suppliers.add(supplier);
			}
			
			statementItemEntity.setBankAccount(bankAccount);
				// Each branch copies its detail type's fields and links the detail to both the
				// supplier and the item. A null detail, or one of any other type, matches no
				// branch, and the item is returned without a detail.
				if (xmlStatementItem.getStatementItemDetail() instanceof FlightItemDetail){
					entity.statement.FlightItemDetail flightItemDetail = new entity.statement.FlightItemDetail();
					FlightItemDetail xmlFlightItemDetail = (FlightItemDetail)xmlStatementItem.getStatementItemDetail();
					flightItemDetail.setDescription(xmlFlightItemDetail.getDescription());
					flightItemDetail.setTicketCode(xmlFlightItemDetail.getTicketCode());
					flightItemDetail.setTicketNumber(xmlFlightItemDetail.getTicketNumber());
					flightItemDetail.setPassengerName(xmlFlightItemDetail.getPassengerName());
					flightItemDetail.setReservationNumber(xmlFlightItemDetail.getReservationNumber());
					flightItemDetail.setSupplier(supplier);
					flightItemDetail.setStatementItem(statementItemEntity);
					statementItemEntity.setStatementItemDetail(flightItemDetail);
					return statementItemEntity;
				}else if (xmlStatementItem.getStatementItemDetail() instanceof CarItemDetail){
					entity.statement.CarItemDetail carItemDetail = new entity.statement.CarItemDetail();
					CarItemDetail xmlCarItemDetail = (CarItemDetail)xmlStatementItem.getStatementItemDetail();
					carItemDetail.setDescription(xmlCarItemDetail.getDescription());
					carItemDetail.setRentalAgreementNumber(xmlCarItemDetail.getRentalAgreementNumber());
					carItemDetail.setSupplier(supplier);
					carItemDetail.setStatementItem(statementItemEntity);
					statementItemEntity.setStatementItemDetail(carItemDetail);
					return statementItemEntity;
				}else if (xmlStatementItem.getStatementItemDetail() instanceof HotelItemDetail){
					entity.statement.HotelItemDetail hotelItemDetail = new entity.statement.HotelItemDetail();
					HotelItemDetail xmlHotelItemDetail = (HotelItemDetail)xmlStatementItem.getStatementItemDetail();
					hotelItemDetail.setDescription(xmlHotelItemDetail.getDescription());
					hotelItemDetail.setReservationNumber(xmlHotelItemDetail.getReservationNumber());
					hotelItemDetail.setSupplier(supplier);
					hotelItemDetail.setStatementItem(statementItemEntity);
					statementItemEntity.setStatementItemDetail(hotelItemDetail);
				}
		}catch(Exception e){
			// Every exception, such as a NullPointerException from an item with no cost or cost
			// allocation, is logged and wrapped in EJBException. EJBException is a system
			// exception, so a container-managed transaction is marked for rollback.
			logger.error("Could not read statement item from XML", e);
			throw new EJBException(e);
		}		
		return statementItemEntity;
	}
}
