/*
 * Back-fills carbon emission data for past flight fares once the bean is built. It loads every
 * FlightFare row whose id is null and splits the rows into batches of 1000. Each batch runs in its
 * own user transaction, which hands qualifying fare ids to the injected calculator with a flag
 * chosen from the ticketed and status columns. A failure rolls back only the current batch and
 * stops the run, while batches already committed stay committed.
 */
package com.dortanex.carbonEmissions.utilities;

import com.dortanex.carbonEmissions.contracts.CalculateCarbonEmissionsDerivedValues;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.SessionContext;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.apache.log4j.Logger;

public class CalculateCarbonEmissionsForPastFlights {

	Logger logger = Logger.getLogger(CalculateCarbonEmissionsForPastFlights.class);

	@PersistenceContext
	EntityManager entityManager;

	@Resource
	private SessionContext sessionContext;

	@Inject
	CalculateCarbonEmissionsDerivedValues calculateCarbonEmissionsDerivedValues;

	/**
	 * Runs once after injection, so the entity manager, session context and calculator are already
	 * set when the query executes.
	 */
	@PostConstruct
	private void calculatePastFlightCarbonEmission() {
		// The column order fixes the array indexes read below: 0 group id, 1 status, 2 ticketed, 3
		// id, 4 total fare.
		Query findAllFlights = entityManager.createNativeQuery("select flightgrpid, status, ticketed, id, totalfare from FlightFare where id is null");

		List flights = findAllFlights.getResultList();

		// Process the flights in batches, each batch in its own transaction
		List<List<Object[]>> lists = split(flights, 1000);

		// With 2500 rows, split gives batches of 1000, 1000 and 500; with no rows the loop never
		// runs and only Finished is logged.
		for (List<Object[]> lo : lists) {
			UserTransaction ut = sessionContext.getUserTransaction();
			try {
				ut.begin();

				int counter = 0;
				for (Object[] obj : lo) {
					BigInteger flightFareId = (BigInteger) obj[0];
					Integer status = (Integer) obj[1];
					Integer ticketed = (Integer) obj[2];
					BigInteger carbonEmissionId = (BigInteger) obj[3];
					BigDecimal totalFare = (BigDecimal) obj[4];

					if (carbonEmissionId == null && status != null && ticketed != null && flightFareId != null && totalFare != null) {
						// Ticketed 1 with status 1 always qualifies, but status 2 qualifies only
						// with a fare above zero; both pass false, while status 12 passes true,
						// and rows matching none are skipped.
						if ((ticketed == 1 && status == 1) || (ticketed == 1 && status == 2 && totalFare.compareTo(BigDecimal.ZERO) > 0)) {
							calculateCarbonEmissionsDerivedValues.calculateAndPersistCarbonEmissionsDerivedValues(flightFareId.longValue(), false);
						} else if (ticketed == 1 && status == 12) {
							calculateCarbonEmissionsDerivedValues.calculateAndPersistCarbonEmissionsDerivedValues(flightFareId.longValue(), true);
						}
					}

					counter++;
				}

				ut.commit();
			} catch (Exception ex) {
				try {
					// Rollback is skipped when no transaction is associated with the thread.
					if (ut.getStatus() != Status.STATUS_NO_TRANSACTION) {
						ut.rollback();
					}
				} catch (SystemException syex) {
					logger.error("There was a problem calculating the carbon emission, the transaction has been rolled back, " + syex);
					throw new EJBException("Rollback failed: " + syex.getMessage(), ex);
				}

				logger.error("There was a problem calculating the carbon emission, the transaction has been rolled back 1, " + ex);
				throw new EJBException("Transaction failed: " + ex.getMessage());
			}
		}

		logger.info("Finished");
	}

	/**
	 * Returns subList views of the given list, not copies, so the source must not be structurally
	 * changed while batches are in use; targetSize must be positive, or i never advances.
	 */
	public static <T> List<List<T>> split(List<T> list, final int targetSize) {
		List<List<T>> lists = new ArrayList<List<T>>();
		for (int i = 0; i < list.size(); i += targetSize) {
			lists.add(list.subList(i, Math.min(i + targetSize, list.size())));
		}
		return lists;
	}
}
