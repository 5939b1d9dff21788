/*
 * Serves the card statement reconciliation screens through native SQL. retrieveStatements lists a
 * company's statement headers as summaries. retrieveStatementItems turns each line item of one
 * statement into a detail row. To set each row's match status, it compares the line's amount
 * against the summed flight fares, accommodation costs or car rental amount linked to it.
 * updateStatementItem copies an edited reference onto the stored line item. Full reconciliation is
 * delegated to the injected statement facade. Every query failure is logged and rethrown as an
 * EJBException.
 */
package session.statement.reconciliation;

import entity.statement.OriginalAmexLineItem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.statement.facade.StatementFacadeLocal;
import session.statement.service.OriginalAmexLineItemServiceLocal;

@Stateless
public class CardStatementReconciliationService implements StatementReconciliationService {

	@PersistenceContext
	EntityManager entityManager;
	@EJB
	OriginalAmexLineItemServiceLocal  originalAmexLineItemService;
	@EJB(beanName = "AmexStatementFacadeBean")
	StatementFacadeLocal amexStatementFacade;
	
	/**
	 * Instance logger, so each bean instance gets its own reference from Logger.getLogger.
	 */
	Logger logger = Logger.getLogger(CardStatementReconciliationService.class);
	
	@Override
	public Collection<StatementSummary> retrieveStatements(Long companyId) {
		List<StatementSummary> reconciliationStatementHeaderDAOList = new ArrayList<StatementSummary>();

		try {

			// The LEFT JOIN keeps headers that have no upload row, giving a null report name. A
			// header with several upload rows for the same owner comes back once per row. The
			// period text is built in the database as "start - end". Rows are ordered newest
			// period first.
			String strSQL = "SELECT "
							+ "statementHeader.issuer, "
							+ "statementPeriod.startDate || ' - ' || statementPeriod.endDate, "
							+ "statementPeriod.startDate, "
							+ "statementHeader.id, "
							+ "reconciliationaccountsupload.reportname "
							+ "FROM  STATEMENTHEADER statementHeader "
							+ "INNER JOIN STATEMENTPERIOD statementPeriod ON statementPeriod.id = statementHeader.period_id "
							+ "LEFT JOIN RECONCILIATIONACCOUNTSUPLOAD ON reconciliationaccountsupload.merchant_merchant_id = statementHeader.ownerid "
							+ "WHERE statementHeader.ownerid = :ownerId ORDER BY statementPeriod.startDate desc";

			Query findStatementHeaderDetailsQry = entityManager.createNativeQuery(strSQL);
			findStatementHeaderDetailsQry.setParameter("ownerId", companyId);

			List<Object[]> statementHeaderList = findStatementHeaderDetailsQry.getResultList();

			for (Object[] statementHeader : statementHeaderList) {
				StatementSummary statementSummary = new StatementSummary();
								
				String issuer = (String)statementHeader[0];
				String statementPeriod = (String)statementHeader[1];
				// The native id comes back as a BigInteger; the summary holds it as an Integer.
				Integer statementId = ((Number)statementHeader[3]).intValue();
				String reportName = (String)statementHeader[4];
								
				statementSummary.setIssuer(issuer);
				statementSummary.setStatementPeriod(statementPeriod);
				statementSummary.setStatementId(statementId);
				statementSummary.setAccountsUploadFileName(reportName);
				
				reconciliationStatementHeaderDAOList.add(statementSummary);
			}

		} catch (Exception ex) {
			logger.error("Unexpected error ocurred in RetrieveStatementsFacadeBean: ", ex);
			throw new EJBException(ex);
		}

		return reconciliationStatementHeaderDAOList;
	}

	@Override
	public CardStatementItemsDetails retrieveStatementItems(Long statementId) {
		CardStatementItemsDetails statementItemsDetails = new CardStatementItemsDetails();
		statementItemsDetails.setStatementId(statementId);
		
		try {
			// Yields rows per line item of the statement. The flightsCost and accommodationCost
			// subqueries sum all fares and after-tax costs linked to each item detail. The CASE
			// takes the first available rental figure: Avis, then Imperial, then Europcar, then
			// other items' amount plus VAT, falling back to the car rental price. The MAX
			// subqueries pick a single linked fare, booking or rental to reach a reservation and
			// trip for the order number. Because the reservation join uses OR, one line item can
			// produce more than one row when order numbers differ; DISTINCT removes only identical
			// rows.
			String strSQL = "SELECT DISTINCT d.id, d.transdate, d.description, d.reference, trip.travel_order_num as orderNumber, "
					+ "d.transamount, d.statementitemid, flightsCost.totalfare  As TotalMatchedFare, "
					+ "accommodationCost.totalaftertax, " + //This line tells me the total accommodation cost for each item.
					" CASE " +
						"WHEN avis.rentalamount IS NOT NULL THEN avis.rentalamount " + 
						"WHEN imperial.totalcost IS NOT NULL THEN imperial.totalcost " +
						"WHEN zalvedor.totalcost IS NOT NULL THEN zalvedor.totalcost " + 
						"WHEN oi.amount IS NOT NULL THEN (oi.amount + oi.vat) " +   
						"ELSE cr.rental_price " +
						"END as rentalamount " + //This CASE tells me the total rental amount.
						"FROM ORIGINALAMEXLINEITEM d " + 
						"LEFT JOIN STATEMENTHEADER sh ON sh.id = d.statementid " + //This line tells me which statements are associated with statement items.
						"LEFT JOIN COST cost ON cost.statementitemid = d.statementitemid " + //This line tells me what cost each statement item has.
						"LEFT JOIN FLIGHTITEMDETAIL fid ON fid.id = d.statementitemid " + //This line tells me which flights are associated with each statement item.
						"LEFT JOIN (SELECT c.flightitemdetail_id, MAX(c.flightfare_flightgrpid) AS flightfare_flightgrpid FROM FLIGHTITEMDETAIL_FLIGHTFARE AS c " + //This line tells me one of the flights associated with each statement item.
										"WHERE c.flightitemdetail_id = flightitemdetail_id GROUP BY c.flightitemdetail_id) AS ff ON ff.flightitemdetail_id = fid.id " + 
						"LEFT JOIN FLIGHTFARE fg ON fg.flightgrpid = ff.flightfare_flightgrpid " + //This line now matches the flightgrpid (one of them) to each statementid to a record in the flightfare table.
						"LEFT JOIN ( " +
										"(SELECT flightItemDetail_flightFare.flightitemdetail_id, SUM(flightFare.totalFare) AS totalfare " +
											"FROM flightFare " +  
											"INNER JOIN FLIGHTITEMDETAIL_FLIGHTFARE flightItemDetail_flightFare  " + 
												"ON flightItemDetail_flightFare.flightfare_flightgrpid = flightfare.flightgrpid " +  
													"GROUP BY flightItemDetail_flightFare.flightitemdetail_id) " +  
											") as flightsCost ON flightsCost.flightitemdetail_id = fid.id " + //This line will tell me the total flight fare for each flightitemdetail id
						"LEFT JOIN HOTELITEMDETAIL hid ON hid.id = d.statementitemid " + //This line tells me which accommodations are associated with each statement item.
						"LEFT JOIN (SELECT b.hotelitemdetail_id, MAX(b.accommodations_bookingid) as accommodations_bookingid FROM HOTELITEMDETAIL_ACCOMMODATION AS b " +  //This line tells me one of the accomodations associated with each hotelitemdetail.
										"WHERE b.hotelitemdetail_id = hotelitemdetail_id GROUP BY b.hotelitemdetail_id) AS ha1 ON ha1.hotelitemdetail_id = hid.id " +  
						"LEFT JOIN ACCOMMODATION ac ON ac.bookingid = ha1.accommodations_bookingid " + //This line now matches the accommodations_bookingid (one of them) to each hotelitemdetail_ID to a record in the accommodation table.
						"LEFT JOIN ((SELECT hotelItemDetail.hotelitemdetail_id, SUM(accommodation.totalaftertax) as totalaftertax " + 
								"FROM ACCOMMODATION accommodation " +  
								"INNER JOIN HOTELITEMDETAIL_ACCOMMODATION hotelItemDetail " +  
									"ON hotelItemDetail.accommodations_bookingid = accommodation.bookingid " +  
										"GROUP BY hotelItemDetail.hotelitemdetail_id)) as accommodationCost ON accommodationCost.hotelitemdetail_id = hid.id " + //This line should tell me the total accommodation cost for each statement item.
						"LEFT JOIN CARITEMDETAIL cid ON cid.id = d.statementitemid " + //This line tells me which cars are associated with each statement item.
						"LEFT JOIN (SELECT b1.caritemdetail_id, MAX(b1.carrental_rentalid) as carrental_rentalid FROM CARITEMDETAIL_CARRENTAL AS b1 "+  
								"WHERE b1.caritemdetail_id = caritemdetail_id GROUP BY b1.caritemdetail_id) AS ha2 ON ha2.caritemdetail_id = cid.id " +  
						"LEFT JOIN (SELECT c1.caritemdetail_id, MAX(c1.otheritems_otheritemid) as carrental_rentalid FROM CARITEMDETAIL_OTHERITEMS AS c1 " + 
								"WHERE c1.caritemdetail_id = caritemdetail_id GROUP BY c1.caritemdetail_id) AS ha3 ON ha3.caritemdetail_id = cid.id " +
						"LEFT JOIN CARRENTAL cr ON cr.rentalid = ha2.carrental_rentalid " +
						"LEFT JOIN OTHERITEMS oi ON oi.otheritemid = ha3.carrental_rentalid " +
						"LEFT JOIN AVISCARRENTALMAP avismap ON avismap.rentalid = cr.rentalid " + 
						"LEFT JOIN AVISSTATEMENT avis ON SUBSTRING(avis.rentalagreementno, 2) = SUBSTRING(cid.rentalagreementnumber, 3) AND avis.id = avismap.avisstatementid " + 
						"LEFT JOIN IMPERIALCARRENTALMAP imperialmap ON imperialmap.rentalid = cr.rentalid " + 
						"LEFT JOIN IMPERIALSTATEMENT imperial ON imperial.rentalagreementno = substring(cid.rentalagreementnumber, 3) AND imperial.id = imperialmap.imperialstatementid " + 
						"LEFT JOIN EUROPCARRENTALMAP europmap ON europmap.rentalid = cr.rentalid " +
						" LEFT JOIN EUROPCARSTATEMENT zalvedor ON zalvedor.rentalagreementno = substring(cid.rentalagreementnumber, 3) AND zalvedor.id = europmap.europcarstatementid " +
						"LEFT JOIN RESERVATION reservation ON reservation.reservationid = fg.reservationid OR reservation.reservationid = cr.reservationid OR reservation.reservationid = ac.reservationid " +
						"LEFT JOIN TRIP trip ON trip.trip_id = reservation.trip_id " +
					" WHERE  " +
						" sh.id = :statementId ORDER BY d.id";
			
			Query findStatementItemsDetails = entityManager.createNativeQuery(strSQL);
			findStatementItemsDetails.setParameter("statementId", statementId);
			
			List<Object[]> sidList = findStatementItemsDetails.getResultList();
			
			// Column positions follow the SELECT list: 0 id, 1 transdate, 2 description, 3
			// reference, 4 order number, 5 transamount, 6 statementitemid, 7 flight total, 8
			// accommodation total, 9 rental amount. Null text columns become empty strings.
			for (Object[] statementItemObject : sidList) {
				Integer id = null;
				if(null != statementItemObject[0]) {
					id = ((Number)statementItemObject[0]).intValue();
				}
				
				String transDate = "";
				if(null != statementItemObject[1]) {
					transDate = (String)statementItemObject[1];
				}

				String description = "";
				if(null != statementItemObject[2]) {
					description = (String)statementItemObject[2];
				}

				String reference = "";
				if (null != statementItemObject[3]) {
					reference = (String) statementItemObject[3];
				}

				String orderNumber = "";
				if (null != statementItemObject[4]) {
					orderNumber = (String) statementItemObject[4];
				}

				String transAmount = "";
				if (null != statementItemObject[5]) {
					transAmount = (String) statementItemObject[5];
				}

				BigDecimal statementAmount = BigDecimal.ZERO;
				
				// Keeps only digits, dots and minus signs, so "R 1,234.50" becomes "1234.50". An
				// all-text amount leaves the statement amount at zero. A leftover such as "-" or
				// "1.2.3" makes the BigDecimal constructor throw, which aborts the whole load
				// through the catch below.
				if(!transAmount.replaceAll("[^\\d.-]", "").trim().equals("")) {
					statementAmount = new BigDecimal(transAmount.replaceAll("[^\\d.-]", ""));
				}
				
				Long statementItemId = null;
				if (null != statementItemObject[6]) {
					// The cast expects the database to return this column as a BigInteger; any
					// other numeric type throws ClassCastException.
					statementItemId = ((BigInteger)(statementItemObject[6])).longValue();
				}
				
				BigDecimal totalMatchedFlightFare = BigDecimal.ZERO;
				if (null != statementItemObject[7]) {
					totalMatchedFlightFare = (BigDecimal) statementItemObject[7];
				}
				
				BigDecimal totalMatchedAccomodationFare = BigDecimal.ZERO;
				if(null != statementItemObject[8]) {
					totalMatchedAccomodationFare = (BigDecimal)statementItemObject[8];
				}
				
				BigDecimal totalMatchedRentalAmount = BigDecimal.ZERO;
				if(null != statementItemObject[9]) {
					totalMatchedRentalAmount = (BigDecimal)statementItemObject[9];
					// Rounds up to cents, e.g. 123.451 becomes 123.46 and -1.234 becomes -1.23,
					// before it is compared with the statement amount.
					totalMatchedRentalAmount = totalMatchedRentalAmount.setScale(2, RoundingMode.CEILING);
				}
								
				CardStatementItemDetail cardStatementItem = new CardStatementItemDetail();
				cardStatementItem.setTransDate(transDate);
				cardStatementItem.setDescription(description);
				cardStatementItem.setReference(reference);
				cardStatementItem.setOrderNumber(orderNumber);
				cardStatementItem.setTransAmount(transAmount);
				cardStatementItem.setStatementItemId(statementItemId);
				// Relies on column 0 being non-null; a null id throws a NullPointerException here,
				// which becomes an EJBException.
				cardStatementItem.setId(Long.valueOf(id.longValue()));
				
				BigDecimal diff = null;
				
				// Only one linked total is used, in priority order: flights, then accommodation,
				// then rental. A zero total counts as no match. For a 1500.00 line with flight
				// total 0 and accommodation 1400.00, diff is 100.00.
				if (statementAmount != null) {
					if(totalMatchedFlightFare != null && totalMatchedFlightFare.compareTo(BigDecimal.ZERO) != 0) {
						diff = statementAmount.subtract(totalMatchedFlightFare);
					} else if(totalMatchedAccomodationFare != null && totalMatchedAccomodationFare.compareTo(BigDecimal.ZERO) != 0) {
						diff = statementAmount.subtract(totalMatchedAccomodationFare);
					} else if(totalMatchedRentalAmount != null && totalMatchedRentalAmount.compareTo(BigDecimal.ZERO) != 0) {
						logger.info("ID: " + id);
						logger.info("Statement amount: " + statementAmount);
						logger.info("Total matched: " + totalMatchedRentalAmount);
						diff = statementAmount.subtract(totalMatchedRentalAmount);
						logger.info("Diff: " + diff);
					}
				}
					
				// No usable total gives "Not Matched". A diff of zero gives "Matched"; compareTo
				// ignores scale, so 1500.0 equals 1500.00. Any other diff, positive or negative,
				// gives "Partially Matched".
				if(diff == null) { 
					cardStatementItem.setMatchedStatus("Not Matched");
				} else if (diff.compareTo(BigDecimal.ZERO) == 0) {
					cardStatementItem.setMatchedStatus("Matched");
				} else if (diff.compareTo(BigDecimal.ZERO) != 0) {
					cardStatementItem.setMatchedStatus("Partially Matched");
				}
				
				statementItemsDetails.addStatementItem(cardStatementItem);
			}
		} catch (Exception e) {
			logger.error("An error occurred retrieving statement items in CardStatementReconciliationService.", e);
			throw new EJBException(e);
		}
		
		return statementItemsDetails;
	}

	/**
	 * A null detail is ignored, and only the reference is copied across. A null result from
	 * getAmexLineItem throws NullPointerException. No merge or persist is called here, so the
	 * change reaches the database only if the returned entity is managed by the current
	 * transaction's persistence context.
	 */
	@Override
	public void updateStatementItem(
			CardStatementItemDetail statementItemDetail) throws Exception {
		if (statementItemDetail != null) {
			OriginalAmexLineItem amex = originalAmexLineItemService
					.getAmexLineItem(statementItemDetail.getId());

			amex.setReference(statementItemDetail.getReference());
		}		
	}

	/**
	 * A null id is silently ignored; otherwise the whole statement is passed to the facade's
	 * reRunReconciliation.
	 */
	@Override
	public void reconcileStatement(Long statementId) {
		if (statementId == null) {
			return;
		}

		amexStatementFacade.reRunReconciliation(statementId);
	}

	@Override
	public void reconcileStatementItems(Collection<Long> amexItemsIds) {
		// Individual items are not reconciled; only whole statements are.
	}
}
