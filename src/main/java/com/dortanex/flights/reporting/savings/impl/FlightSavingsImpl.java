/*
 * Computes total savings and missed savings for ticketed flight fares. It builds a native SQL
 * aggregate over trips, reservations, flight fares and merchants, filtered by the request's dates
 * and companies, and wraps the result row in a FlightSavingsResponse.
 */
package com.dortanex.flights.reporting.savings.impl;

import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.flights.reporting.savings.FlightSavings;
import com.dortanex.flights.reporting.savings.FlightSavingsRequest;
import com.dortanex.flights.reporting.savings.FlightSavingsResponse;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class FlightSavingsImpl implements FlightSavings {

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public FlightSavingsResponse getFlightSavings(FlightSavingsRequest request) {

		// Savings are published minus paid fare; missed savings are paid fare minus the fare of
		// the row that cheapestfare points to. Example: published 1000, paid 800, cheapest 700
		// gives 200 saved and 100 missed. Both dates bound ticketeddate exclusively after
		// formatting with CalendarFormatter.formatToSast, and the companies clause sits between
		// the date filter and the ticketed = 1 condition.
		String sql = new StringBuilder()
				.append("select sum(ff.publishedfare - ff.totalfare) as totalSavings, sum(ff.totalfare - cf.totalfare) as missedSavings ")
				.append("from trip t left join reservation r on r.trip_id = t.trip_id ")
				.append("left join flightfare ff on ff.reservationid = r.reservationid ")
				.append("left join merchants m on m.merchant_id = t.company_id ")
				.append("left join flightfare cf on ff.cheapestfare = cf.flightgrpid ")
				.append("where ff.ticketeddate > ").append("' ")
				.append(CalendarFormatter.formatToSast(request.getStartDate()))
				.append("' ").append("and ").append("ff.ticketeddate < '")
				.append(CalendarFormatter.formatToSast(request.getEndDate())).append("' ")
				.append(DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanyUriList()))
				.append("and ").append("ff.ticketed = 1").toString();

		Query getFlightSavingsQuery = entityManager.createNativeQuery(sql);

		List<Object[]> queryResultsObjectArray = getFlightSavingsQuery.getResultList();

		FlightSavingsResponse response = null;

		// An aggregate without GROUP BY yields one row, which the loop keeps; SUM over no matching
		// rows is SQL NULL, hence the null checks. An empty result list leaves the response null.
		for (Object[] result : queryResultsObjectArray) {
			response = new FlightSavingsResponse((result[0] != null) ? (BigDecimal) result[0] : null,
					(result[1] != null) ? (BigDecimal) result[1] : null);
		}

		return response;
	}
}
