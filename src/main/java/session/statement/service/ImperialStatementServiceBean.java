/*
 * Imports car-rental statement files from a CSV export, links their rows to car rentals already
 * booked in the system, and lists the result for display. loadStatement turns each new CSV line
 * into an ImperialStatement that belongs to one new Statement. It persists that statement once, at
 * the end, with a period taken from the rows' start dates. reconcile walks the items of a loaded
 * statement and records each match as an ImperialCarRentalMap. It matches first by reservation
 * number, then by travel order number, and uses a cost check to choose between several candidates.
 * getImperialStatementDAOList reads the items back with any mapped rental and order number through
 * a native SQL join, so it shows the links that reconcile has persisted.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.CarItemDetail;
import entity.statement.Cost;
import entity.statement.ImperialCarRentalMap;
import entity.statement.ImperialStatement;
import entity.statement.Statement;
import entity.statement.StatementItem;
import entity.statement.StatementPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.statement.utilities.ImperialStatementItemDAO;

/**
 * Stateless, so the container may hand any call to any instance; the only fields are the logger
 * and the injected entity manager, and neither holds data between calls.
 */
@Stateless
public class ImperialStatementServiceBean implements CarStatementServiceLocal,
		ImperialStatementServiceLocal {

	/**
	 * Used only for the start-date trace in loadStatement; every other message in this bean goes
	 * to standard error.
	 */
	Logger logger = Logger.getLogger(ImperialStatementServiceBean.class);
	/**
	 * Injected by the container; each find, query and persist in this bean goes through it.
	 */
	@PersistenceContext
	EntityManager em;

	/**
	 * Builds a new Statement for the merchant whose id is companyId and fills it from csvFile with
	 * one ImperialStatement per data line whose RA NO is not already stored. The statement is
	 * persisted only when at least one new item was read. Otherwise it is returned with issuer,
	 * owner and brand set but without a period and without being persisted. Any failure while
	 * reading or persisting is rethrown as an EJBException.
	 */
	@Override
	public Statement loadStatement(File csvFile, final Long companyId) {

		Statement statement = new Statement();

		FileReader file = null;
		LabeledCSVParser lcsv = null;
		BufferedReader reader = null;

		// Holds start dates of the new rows only; rows skipped as already stored, or whose start
		// date is not exactly eight characters long, add nothing here.
		List<GregorianCalendar> rentalDatesList = new ArrayList<GregorianCalendar>();

		// Both default to the moment of the call and are replaced only when at least one start
		// date was parsed, so a file whose new rows lack usable start dates gets a period that
		// starts and ends now.
		GregorianCalendar startDate = new GregorianCalendar();
		GregorianCalendar endDate = new GregorianCalendar();

		try {

			file = new FileReader(csvFile);
			reader = new BufferedReader(file);
			lcsv = new LabeledCSVParser(new CSVParser(reader));

			// Every statement loaded here is marked with the Imperial issuer and the ZALVEDOR
			// brand, whatever the file contains.
			statement.setIssuer(Issuer.IMPERIAL_CAR_RENTAL);

			// get merchant
			Merchants merchant = em.find(Merchants.class, companyId);
			statement.setOwner(merchant);
			statement.setBrand("ZALVEDOR");

			List<ImperialStatement> imperialStatementsList;
			// Whichever list is used here, new items are collected in it during the loop and
			// handed to the statement only after the loop.
			imperialStatementsList = statement.getImperialStatementItems() == null ? new ArrayList<ImperialStatement>()
					: statement.getImperialStatementItems();

			// LabeledCSVParser takes the first line as column labels, and each value below is
			// looked up by its header name. If a header is missing from the file, the trim fails,
			// the load ends in the catch below, and nothing from the file is persisted. TAX, STAMP
			// DUTY CHARGE and NAVIGATION UNIT CHARGE are not trimmed, and read as zero when absent.
			while (lcsv.getLine() != null) {
				String renterCustomerNumber = lcsv
						.getValueByLabel("RENTER CUSTOMER NO").trim();
				String resSourceName = lcsv
						.getValueByLabel("RES SOURCE NAME").trim();
				String inBranch = lcsv.getValueByLabel("IN BRANCH")
						.trim();
				String outRegistrationNumber = lcsv.getValueByLabel("OUT REG NO")
						.trim();
				
				BigDecimal crossBorderCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("CROSS BORDER CHARGE").trim());
				
				BigDecimal stampDutyCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("STAMP DUTY CHARGE"));
				
				BigDecimal navigationUnitCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("NAVIGATION UNIT CHARGE"));
				
				BigDecimal bagaggeInsurance = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("BAGGAGE INSURANCE").trim());
				
				BigDecimal windscreenTyreWaiver = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("WINDSCREEN & TYRE WAIVER").trim());
				
				BigDecimal adminFee = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("ADMIN FEE").trim());
				
				String priceListNo = lcsv.getValueByLabel("PRICE LIST NO").trim();
				
				String tariffPeriodCode = lcsv
						.getValueByLabel("TARIFF PERIOD CODE").trim();
				
				BigDecimal co2EmissionRate = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("CO2 EMISSION RATE (GRAMS/KM)").trim());
				
				// The CO2 total is parsed as a BigDecimal and then narrowed to a float, so very
				// large or very precise values lose digits.
				Float totalRACO2 = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("TOTAL RA CO2 (GRAMS)").trim()).floatValue();
				
				
				String currency = lcsv.getValueByLabel("CURRENCY").trim();
				String clientNo = lcsv.getValueByLabel("PAY CUSTOMER NO")
						.trim();
				String clientName1 = lcsv.getValueByLabel("PAY CUSTOMER NAME 1")
						.trim();
				String clientName2 = lcsv.getValueByLabel("PAY CUSTOMER NAME 2")
						.trim();
				String costCentre = lcsv.getValueByLabel("COST CENTRE").trim();
				String extRef = lcsv.getValueByLabel("EXT REFERENCE CODE")
						.trim();
				String lodgeCardNo = lcsv.getValueByLabel("LODGE CARD NO")
						.trim();
				// RA NO is the key for the duplicate check below and for matching in reconcile,
				// where its spaces are removed.
				String rentalAgreementNo = lcsv.getValueByLabel("RA NO").trim();

				// Dates and times stay as text on the item; only START DATE is also parsed below,
				// to build the statement period.
				String sStartDate = lcsv.getValueByLabel("START DATE").trim();
				String startTime = lcsv.getValueByLabel("START TIME").trim();
				String sEndDate = lcsv.getValueByLabel("END DATE").trim();
				String endTime = lcsv.getValueByLabel("END TIME").trim();
				String outBranch = lcsv.getValueByLabel("OUT BRANCH").trim();
				String travellerName = lcsv.getValueByLabel("RENTER NAME")
						.trim();
				String frequentFlyer = lcsv.getValueByLabel("FREQ FLYER NO")
						.trim();
				String airline = lcsv.getValueByLabel("AIRLINE").trim();
				String chargedVehicleGrp = lcsv
						.getValueByLabel("CHARGED VGRP").trim();
				String actualVehicleGrp = lcsv.getValueByLabel("ACTUAL VGRP")
						.trim();
				String model = lcsv.getValueByLabel("ACTUAL MODEL").trim();
				String days = lcsv.getValueByLabel("DAYS").trim();
				String kilometres = lcsv.getValueByLabel("KMS").trim();
				
				BigDecimal rentalCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("RENTAL COST").trim());
				BigDecimal distanceCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("DISTANCE COST").trim());
				BigDecimal discount = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("DISCOUNT").trim());
				BigDecimal damagerWaiverCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("DAMAGE WAIVER COST").trim());
				BigDecimal theftWaiverCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("THEFT WAIVER COST").trim());
				BigDecimal paiCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("PAI COST").trim());
				BigDecimal tax = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("TAX"));
				BigDecimal fuelCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("FUEL COST").trim());
				BigDecimal sundryCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("SUNDRY COST").trim());
				BigDecimal totalCost = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("TOTAL COST(AS PER CURRENCY)").trim());
				String transNumber = lcsv.getValueByLabel("TRANS NO").trim();
				String payNumber = lcsv.getValueByLabel("PAY NO").trim();
				String payType = lcsv.getValueByLabel("PAYMENT TYPE").trim();
				String transType = lcsv.getValueByLabel("TRANS TYPE").trim();
				String iataNumber = lcsv.getValueByLabel("IATA NO").trim();
				String invoiceDate = lcsv.getValueByLabel("INV DATE").trim();
				BigDecimal nettTrans = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("NETT TRANS").trim());
				BigDecimal airportSurcharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("AIRPORT SURCHARGE").trim());
				BigDecimal tourismLevy = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("TOURISM LEVY").trim());
				BigDecimal contractFee = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("CONTRACT FEE").trim());
				BigDecimal deliveryCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("DELIVERY/COLLECTION CHARGE").trim());
				BigDecimal additionalDriverCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("ADDITIONAL DRIVER CHARGE").trim());
				BigDecimal oneWayDropOffCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("ONE WAY DROP OFF CHARGE").trim());
				BigDecimal theftOrDamagesCharge = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("RENTAL(NOT SUNDRY) THEFT/DAMAGE CHARGES").trim());
				BigDecimal otherCharges = AvisStatementServiceBean.getBigDecimalValue(lcsv
						.getValueByLabel("OTHER CHARGES").trim());
				String profileGroupCode = lcsv
						.getValueByLabel("PROFILE GROUP CODE").trim();
				String promotionCode = lcsv.getValueByLabel("PROMOTION CODE")
						.trim();
				List<ImperialStatement> imperialStatements = null;
				// Looks for rows already stored under this RA NO, so loading the same file again
				// adds only rental agreements not yet in the database; the query sees stored rows,
				// not the items gathered earlier in this same loop.
				String strSQL = "SELECT o FROM ImperialStatement o WHERE o.rentalAgreementNo = :rentalAgreementNo";
				Query findRANoQry = em.createQuery(strSQL).setParameter(
						"rentalAgreementNo", rentalAgreementNo);

				try {
					imperialStatements = findRANoQry.getResultList();
				} catch (NoResultException ex) {
					// do nothing
				}

				// if imperial statement with corresponding rentalagreementnumber doesn't exist,
				// add it to the imperialStatement
				if (imperialStatements == null || imperialStatements.size() == 0) {
					// Builds the new item from every column read above; the item points back at
					// the statement, and the statement receives the whole list after the loop.
					ImperialStatement imperialStatement = new ImperialStatement();
					imperialStatement.setActualVehicleGrp(actualVehicleGrp);
					imperialStatement
							.setAdditionalDriverCharge(additionalDriverCharge);
					imperialStatement.setAirline(airline);
					imperialStatement.setAirportSurcharge(airportSurcharge);
					imperialStatement.setChargedVehicleGrp(chargedVehicleGrp);
					imperialStatement.setClientName1(clientName1);
					imperialStatement.setClientName2(clientName2);
					imperialStatement.setClientName2(clientName2);
					imperialStatement.setClientNo(clientNo);
					imperialStatement.setContractFee(contractFee);
					imperialStatement.setCostCentre(costCentre);
					imperialStatement.setCurrency(currency);
					imperialStatement.setDamagerWaiverCost(damagerWaiverCost);
					imperialStatement.setDays(days);
					imperialStatement.setDeliveryCharge(deliveryCharge);
					imperialStatement.setDiscount(discount);
					imperialStatement.setDistanceCost(distanceCost);
					imperialStatement.setEndDate(sEndDate);
					imperialStatement.setEndTime(endTime);
					imperialStatement.setExtRef(extRef);
					imperialStatement.setFrequentFlyer(frequentFlyer);
					imperialStatement.setFuelCost(fuelCost);
					imperialStatement.setIataNumber(iataNumber);
					imperialStatement.setInvoiceDate(invoiceDate);
					imperialStatement.setKilometres(kilometres);
					imperialStatement.setLodgeCardNo(lodgeCardNo);
					imperialStatement.setModel(model);
					imperialStatement.setNettTrans(nettTrans);
					imperialStatement.setOneWayDropOffCharge(oneWayDropOffCharge);
					imperialStatement.setOtherCharges(otherCharges);
					imperialStatement.setOutBranch(outBranch);
					imperialStatement.setPaiCost(paiCost);
					imperialStatement.setPayNumber(payNumber);
					imperialStatement.setPayType(payType);
					imperialStatement.setProfileGroupCode(profileGroupCode);
					imperialStatement.setPromotionCode(promotionCode);
					imperialStatement.setStartDate(sStartDate);
					imperialStatement.setStartTime(startTime);
					imperialStatement.setSundryCost(sundryCost);
					imperialStatement.setRentalAgreementNo(rentalAgreementNo);
					imperialStatement.setRentalCost(rentalCost);
					imperialStatement.setTax(tax);
					imperialStatement
							.setTheftOrDamagesCharge(theftOrDamagesCharge);
					imperialStatement.setTheftWaiverCost(theftWaiverCost);
					imperialStatement.setTotalCost(totalCost);
					imperialStatement.setTourismLevy(tourismLevy);
					imperialStatement.setTransNumber(transNumber);
					imperialStatement.setTransType(transType);
					imperialStatement.setTravellerName(travellerName);
					
					imperialStatement.setRenterCustomerNumber(renterCustomerNumber);
					imperialStatement.setResSourceName(resSourceName);
					imperialStatement.setInBranch(inBranch);
					imperialStatement.setOutRegistrationNumber(outRegistrationNumber);
					imperialStatement.setCrossBorderCharge(crossBorderCharge);
					imperialStatement.setStampDutyCharge(stampDutyCharge);
					imperialStatement.setNavigationUnitCharge(navigationUnitCharge);
					imperialStatement.setBagaggeInsurance(bagaggeInsurance);
					imperialStatement.setWindscreenTyreWaiver(windscreenTyreWaiver);
					imperialStatement.setAdminFee(adminFee);
					imperialStatement.setPriceListNumber(priceListNo);
					imperialStatement.setTariffPeriodCode(tariffPeriodCode);
					imperialStatement.setCo2EmissionRate(co2EmissionRate);
					imperialStatement.setTotalRACO2(totalRACO2);
					
					
					imperialStatement.setStatement(statement);
					imperialStatementsList.add(imperialStatement);

					// START DATE is split into four digits of year, two of month and two of day. A
					// value of any other length stays on the item but is left out of the period.
					// Eight characters that are not all digits make new Integer throw, which ends
					// the whole load.
					if (sStartDate != null && sStartDate.length() == 8) {
						logger.info("Start date: " + sStartDate);
						int sYr = new Integer(sStartDate.substring(0, 4))
								.intValue();
						int sMon = new Integer(sStartDate.substring(4, 6))
								.intValue();
						int sDate = new Integer(sStartDate.substring(6))
								.intValue();
						// rental statement begin and end date processing
						GregorianCalendar rentalDate = new GregorianCalendar();
						// Calendar months are zero-based
						rentalDate.set(sYr, sMon - 1, sDate);
						rentalDatesList.add(rentalDate);
					}
				}
			}

			// Only a load that produced at least one new item reaches the persist below.
			if (imperialStatementsList.size() > 0) {
				// Calendars sort chronologically, so the first entry is the earliest start and the
				// last is the latest; for example, days 3, 17 and 9 of one month give a period
				// from day 3 to day 17.
				Collections.sort(rentalDatesList);

				if (rentalDatesList.size() > 0) {
					startDate = rentalDatesList.get(0);
					endDate = rentalDatesList.get(rentalDatesList.size() - 1);
				}

				StatementPeriod statementPeriod = new StatementPeriod();
				statementPeriod.setStartDate(startDate.getTime());
				statementPeriod.setEndDate(endDate.getTime());

				statement.setStatementPeriod(statementPeriod);
				// The items are attached just before the single persist; each item's
				// back-reference to the statement was set when it was built.
				statement.setImperialStatementItems(imperialStatementsList);

				em.persist(statement);
			}
		} catch (Exception ex) {
			// Failures are printed and rethrown, so the caller never gets a partly filled,
			// unpersisted statement.
			System.err.println(ex.getMessage());
			ex.printStackTrace();
			throw new EJBException(ex);
		} finally {
			// Closing runs even after a failure. If the FileReader could not be opened, lcsv and
			// reader are still null and the first close raises a NullPointerException. The second
			// catch only prints that error, so the caller still sees the EJBException from the
			// main catch.
			try {
				lcsv.close();
				reader.close();
				file.close();
			} catch (IOException ex) {
				System.err.println("Problem closing file: " + ex.getMessage());
			} catch (Exception ex) {
				System.err
						.println("Error occurred in ImperialStatementServiceBean.createFromCSVFile: "
								+ ex.getMessage());
				ex.printStackTrace();
			}
		}

		// Returned whether or not it was persisted; on failure the method throws instead of
		// reaching this line.
		return statement;
	}

	/**
	 * Tries to link each item of the statement to exactly one Carrental and persists the link as
	 * an ImperialCarRentalMap. Items that already have a map are skipped, so calling this again
	 * tries only the items still unmatched. An item with no match, or whose reservation number
	 * matches more than one rental, gets no map.
	 */
	@Override
	public void reconcile(Statement statement) {
		List<ImperialStatement> imperialStatementItems = statement
				.getImperialStatementItems();

		// A null or empty item list makes this call do nothing.
		if (imperialStatementItems != null && imperialStatementItems.size() > 0) {
			for (ImperialStatement statementItem : imperialStatementItems) {
				Carrental carRental = null;
				String orderNumber = statementItem.getExtRef();
				String reservationNumber = null;
				

				if (statementItem.getRentalAgreementNo() != null) {
					reservationNumber = statementItem.getRentalAgreementNo();
					// Spaces are stripped everywhere, so an RA NO stored as "12 345" is searched
					// as "12345"; the trim that follows can only remove other leading or trailing
					// whitespace.
					reservationNumber = reservationNumber.replace(" ", ""); //remove ALL spaces
					reservationNumber = reservationNumber.trim();
				}

				// check if statement item has already been reconciled before
				List<ImperialCarRentalMap> matchedList = em
						.createQuery(
								"SELECT o FROM ImperialCarRentalMap o WHERE o.imperialStatement = :statementItem")
						.setParameter("statementItem", statementItem)
						.getResultList();

				if (matchedList != null && matchedList.size() > 0) {
					continue;
				}

				// if order number and reservation number are not set, continue
				// to next item
				if ((orderNumber == null)
						|| ((orderNumber != null) && orderNumber.trim().equals(""))) {
					if (reservationNumber == null) {
						continue;
					} else if (reservationNumber != null
							&& reservationNumber.equals("")) {
						continue;
					}
				}

				// first, try by searching through car rental reservation number
				Query findByReservationNumberQry = em
						.createNamedQuery("Carrental.findByReservationNumber");
				findByReservationNumberQry.setParameter("reservationNumber",
						reservationNumber);

				try {
					carRental = (Carrental) findByReservationNumberQry
							.getSingleResult();
				} catch (NoResultException ex) {
					// Native SQL runs from trip through reservation to car rental and is limited
					// to the statement owner's company, so the same order number under another
					// merchant does not match. It returns raw rental ids, which the code below
					// expects as BigInteger.
					String strSQL = "SELECT c.rentalid FROM trip t "
							+ "JOIN reservation r ON r.trip_id = t.trip_id "
							+ "JOIN carrental c ON c.reservationid = r.reservationid "
							+ "WHERE t.travel_order_num = :orderNumber AND t.company_id = :companyId";
					Query findByOrderNumberQry = em.createNativeQuery(strSQL);
					findByOrderNumberQry.setParameter("orderNumber",
							orderNumber);
					// Requires the statement to have an owner; statement.getOwner() is
					// dereferenced here without a check.
					findByOrderNumberQry.setParameter("companyId", statement
							.getOwner().getMerchant_id());
					
					try {
						@SuppressWarnings("unchecked")
						List<BigInteger> carRentalIds = findByOrderNumberQry.getResultList();
						List<Carrental> carRentalList = new ArrayList<Carrental>();
						
						for (BigInteger id : carRentalIds) {
							Long carRentalId = id.longValue();
							// Ids whose rental cannot be found are dropped, so the size check
							// below counts only rentals that loaded.
							Carrental duplicateCarRental = em.find(Carrental.class, carRentalId);
							
							if (duplicateCarRental != null) {
								carRentalList.add(duplicateCarRental);
							}
						}
						
						// A single rental is taken directly and several go to the cost check; zero
						// leaves the item unmatched without any message.
						if (carRentalList.size() == 1) {
							carRental = carRentalList.get(0);
						} else if (carRentalList.size() > 0) {
							System.err.println("Order found: " + carRentalList.size());
							
							carRental = getCarrentalByRentalAgreementNumber(statementItem, carRentalList);
						}
					} catch (NoResultException ex2) {
						System.err
								.println("IMPERIAL Order number not unique: "
										+ orderNumber);
					}

				} catch (NonUniqueResultException ex3) {
					System.err
							.println("Imperial Reservation Number not unique...");
				}

				// store reference to be saved into db
				if (carRental != null) {
					// This persisted map is what later reconcile runs check to skip the item, and
					// what the listing query joins on.
					ImperialCarRentalMap map = new ImperialCarRentalMap();
					map.setImperialStatement(statementItem);
					map.setCarRental(carRental);

					em.persist(map);
				}
			}
		}
	}
	
	/**
	 * Chooses among several rentals that share one order number. It looks for a car statement line
	 * (CarItemDetail) whose rental agreement number equals "RA" plus this item's RA NO, ignoring
	 * case, whose cost amount equals the item's total cost, and whose statement has the same
	 * merchant. The lookup uses only the statement item, never the candidate, so when any line
	 * matches, the first rental in the list is returned. When none matches, the result is null.
	 */
	private Carrental getCarrentalByRentalAgreementNumber(ImperialStatement statementItem, List<Carrental> carRentalList) {
		Carrental carRental = null;
		Statement statement = statementItem.getStatement();
		
		for (Carrental duplicateCarRental : carRentalList) {
			String rentalAgreementNumber = statementItem.getRentalAgreementNo();
			
			if (rentalAgreementNumber != null && !rentalAgreementNumber.trim().equals("")) {
				String strSQL = "SELECT Object(c) FROM CarItemDetail c "
						+ "WHERE UPPER(c.rentalAgreementNumber) = UPPER(:rentalAgreementNumber)";
				Query findCarItemByRANumberQry = em.createQuery(strSQL);
				
				// For example, an RA NO of 12345 is searched as RA12345, and UPPER on both sides
				// also matches ra12345; unlike reconcile, inner spaces are not removed here.
				rentalAgreementNumber = "RA" + rentalAgreementNumber;
				findCarItemByRANumberQry.setParameter("rentalAgreementNumber", rentalAgreementNumber);
				
				try {
					@SuppressWarnings("unchecked")
					List<CarItemDetail> carItemDetailList = findCarItemByRANumberQry.getResultList();
					
					for (CarItemDetail carItemDetail : carItemDetailList) {
						StatementItem carStatementItem = carItemDetail.getStatementItem();
						
						if (carStatementItem == null) continue;
						
						Statement carStatement = carStatementItem.getStatement();
						if (carStatement == null) continue;
						
						Cost cost = carStatementItem.getCost();
						
						if (cost == null) continue;
						
						// compareTo ignores scale, so a total cost of 120.50 matches an amount of
						// 120.5, which BigDecimal.equals would reject.
						if ((statementItem.getTotalCost().compareTo(cost.getAmount()) == 0)
								&& (statement.getOwner().getMerchant_id().compareTo(carStatement.getOwner().getMerchant_id()) == 0)) {
							return duplicateCarRental;
						}
					}
				} catch(NoResultException ex1) {
					System.err.println("Car Rental Details not found: " + rentalAgreementNumber);
				}
			}
		}
		
		return carRental;
	}

	/**
	 * Returns one entry per item of the given statement, with its mapped rental id and trip order
	 * number, or null for both when the item has no map. The LEFT JOINs keep unmatched items, and
	 * an item with several maps appears once per map. The inner join on STATEMENTPERIOD drops
	 * every row when the statement has no matching period.
	 */
	@Override
	public List<ImperialStatementItemDAO> getImperialStatementDAOList(Long statementId) {
		List<ImperialStatementItemDAO> imperialList = new ArrayList<ImperialStatementItemDAO>();
		
		String strSQL = ""
				+ "SELECT "
				+ " \timperial.id, " 
				+ "imperial.statementid, "
				+ "imperial.startdate, "
				+ "imperial.enddate, "
				+ "imperial.outbranch, " 
				+ "\timperial.rentalagreementno, "
				+ "imperial.travellername, "
				+ "imperial.totalcost, "
				+ "trip.travel_order_num, "
				+ "carRental.rentalid "
				+ "FROM " 
				+ " \tIMPERIALSTATEMENT imperial "
				+ "\tINNER JOIN STATEMENTHEADER statement ON statement.id = imperial.statementid "
				+ "\tINNER JOIN STATEMENTPERIOD period ON period.id = statement.period_id "
				+ "\tLEFT JOIN IMPERIALCARRENTALMAP imperialMap ON imperialMap.imperialstatementid = imperial.id "
				+ "\tLEFT JOIN CARRENTAL carRental ON carRental.rentalid = imperialMap.rentalid "
				+ "\tLEFT JOIN RESERVATION reservation ON reservation.reservationid = carRental.reservationid "
				+ "\tLEFT JOIN TRIP trip ON trip.trip_id = reservation.trip_id "
				+ "WHERE "
				+ "\tstatement.id = :statementId";
		
		Query findImperialStatementDAOsQry = em.createNativeQuery(strSQL);
		findImperialStatementDAOsQry.setParameter("statementId", statementId);
		@SuppressWarnings("unchecked")
		List<Object[]> imperialStatementDAOList = findImperialStatementDAOsQry.getResultList();
		
		// Columns are read by their position in the SELECT list: 0 id, 2 start date, 3 end date, 4
		// out branch, 5 RA NO, 7 total cost, 8 order number, 9 rental id. statementid (1) and
		// travellername (6) are selected but not read, so reordering the SELECT means changing
		// these indexes.
		for (Object[] imperial : imperialStatementDAOList) {
			// The casts expect the JDBC driver to return BigInteger for ids and BigDecimal for the
			// amount; any other type raises a ClassCastException.
			BigInteger bigIntId = (BigInteger)imperial[0];
			Long id = bigIntId.longValue();
			String checkOutDate = (String)imperial[2];
			String checkInDate = (String)imperial[3];
			String stationName = (String)imperial[4];
			String rentalAgreementNumber = (String)imperial[5];
			BigDecimal rentalAmount = (BigDecimal)imperial[7];
			String orderNumber = (String)imperial[8];
			// Null when the LEFT JOIN found no rental for the item, and then rentalId stays null
			// as well.
			BigInteger biRentalId = (BigInteger)imperial[9];
			Long rentalId = null;
			
			if (biRentalId != null) {
				rentalId = biRentalId.longValue();
			}
			
			ImperialStatementItemDAO imperialStatementItemDAO = new ImperialStatementItemDAO();
			// The item's end date is used as the check-in date and its start date, on the next
			// line, as the check-out date.
			imperialStatementItemDAO.setCheckInDate(checkInDate);
			imperialStatementItemDAO.setCheckOutDate(checkOutDate);
			imperialStatementItemDAO.setId(id);
			imperialStatementItemDAO.setStationName(stationName);
			imperialStatementItemDAO.setRentalAgreementNumber(rentalAgreementNumber);
			imperialStatementItemDAO.setOrderNumber(orderNumber);
			imperialStatementItemDAO.setRentalAmount(rentalAmount);
			imperialStatementItemDAO.setRentalId(rentalId);
			
			imperialList.add(imperialStatementItemDAO);
		}
		
		return imperialList;
	}

	@Override
	public ImperialStatement reReconcileImperialItem(Long managedItemId) {
		return null;
	}
}
