/*
 * Answers flight statistics by running native SQL over flight sectors, fares, trip-traveller
 * links, trips, merchants and contacts through the injected EntityManager.
 * findFlightsWithMultipleTravellers groups fares by day and normalised flight number, keeps groups
 * above a traveller threshold, and splits the comma-joined aggregates back into lists.
 * findTravellersOnAFlight returns one row per traveller for a given day and flight. It binds the
 * date, the flight number and the companies as positional parameters, and
 * createCompaniesWhereClause numbers the company placeholders from position 3.
 */
package com.dortanex.services.flights.statistics.impl;

import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.services.flights.statistics.FindFlightsWithMultipleTravellersRequest;
import com.dortanex.services.flights.statistics.FindFlightsWithMultipleTravellersResponse;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightRequest;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightResponse;
import com.dortanex.services.flights.statistics.FlightStatistics;
import com.dortanex.services.flights.statistics.FlightWithMultipleTravellers;
import com.dortanex.services.flights.statistics.TravellerOnSameFlight;
import com.dortanex.services.flights.statistics.UnknownCompanyException;
import com.dortanex.services.flights.statistics.UnknownTripException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class FlightStatisticsImpl implements FlightStatistics {

    /**
     * Positions 1 and 2 hold the flight date and number in findTravellersOnAFlight, so company
     * placeholders start at 3. createCompaniesWhereClause and the binding loop must both use this
     * value.
     */
    private static final int FIRST_COMPANY_PARAMETER = 3;

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public FindFlightsWithMultipleTravellersResponse findFlightsWithMultipleTravellers(FindFlightsWithMultipleTravellersRequest findFlightsWithMultipleTravellersRequest)
        throws UnknownCompanyException {

        // A missing threshold is written back into the caller's request as 1, so the having clause
        // below keeps flights with at least two matching rows.
        if (findFlightsWithMultipleTravellersRequest.getMinNumberOfTravellers() == null) {

            findFlightsWithMultipleTravellersRequest.setMinNumberOfTravellers(new Integer(1));

        }

        // The SQL is built by concatenation. Rows are grouped by the day part of flight_date and
        // by flight_number upper-cased with whitespace removed, so "ab 123" and "AB123" on the
        // same day fall into one group. Only fare statuses 1, 6 and 9 count, both date bounds are
        // exclusive, and the having clause is strict: a threshold of 2 keeps groups of 3 or more,
        // sorted largest first.
        String query = "select CAST(flight_date as date) as flightDate, regexp_replace(upper(flight_number),'\\s','') as flightNumber," + "string_agg(''||t.trip_id,',') as trips,"
            + "string_agg(''||t.travel_order_num,',') as orders," + "string_agg(c.fname || ' ' || c.sname,',') as travellers," + "count(*) as totalOnSameFlight "
            + "from flightsector fs " + "left join flightfare ff on fs.flightgrpid=ff.flightgrpid " + "left join triptravellermap ttm on ttm.triptravid=ff.triptravid "
            + "left join trip t on t.trip_id= ttm.tripid " + "left join merchants m on t.company_id= m.merchant_id "
            + "left join person_contact pc on pc.person_personid = ttm.personid " + "left join contact c on c.contact_id=pc.personaldetails_contact_id "

            + "where   " + "fs.flight_date > '" + CalendarFormatter.formatToSast(findFlightsWithMultipleTravellersRequest.getStartDate()) + "' and fs.flight_date < '"
            + CalendarFormatter.formatToSast(findFlightsWithMultipleTravellersRequest.getEndDate()) + "' and " + "(ff.status=1 or ff.status=6 or ff.status=9) "
            + DashboardResourceUtilities.createCompaniesWhereClause(findFlightsWithMultipleTravellersRequest.getCompanyUriList()) + " "
            + "group by CAST(flight_date as date),regexp_replace(upper(flight_number),'\\s','') " + "having count(*) >" + findFlightsWithMultipleTravellersRequest.getMinNumberOfTravellers()
            + " order by totalOnSameFlight desc";
        // No parameters are bound here, so the query text must be complete as built; each row
        // comes back as an Object[] in select-list order.
        List<Object[]> queryResultsObjectArray = entityManager.createNativeQuery(query).getResultList();
        List<FlightWithMultipleTravellers> flightWithMultipleTravellersList = new ArrayList<FlightWithMultipleTravellers>();
        for (Object[] result : queryResultsObjectArray) {

            FlightWithMultipleTravellers flightWithMultipleTravellers = new FlightWithMultipleTravellers();
            flightWithMultipleTravellers.setFlightDate((Date) result[0]);
            flightWithMultipleTravellers.setFlightNumber((String) result[1]);
            // Splits the aggregated string on commas with any surrounding whitespace, e.g. "12,
            // 15" gives "12" and "15", and parses each piece as a long; a non-numeric piece makes
            // parseLong throw NumberFormatException.
            List<String> tripIds = Arrays.asList(((String) result[2]).split("\\s*,\\s*")); 
            List<Long> tripIdLongList = new ArrayList<Long>();

            for (String tripIdString : tripIds) {
                tripIdLongList.add(Long.parseLong(tripIdString));
            }
            flightWithMultipleTravellers.getTripIds().addAll(tripIdLongList);
            // Order numbers and names are split the same way and appended to the entry's live
            // lists.
            flightWithMultipleTravellers.getOrderNumbers().addAll(Arrays.asList(((String) result[3]).split("\\s*,\\s*")));
            flightWithMultipleTravellers.getTravellerNames().addAll(Arrays.asList(((String) result[4]).split("\\s*,\\s*")));
            // The count column is cast to BigInteger and narrowed to int.
            flightWithMultipleTravellers.setNumberOfTravellersOnFLight(((BigInteger) result[5]).intValue());
            flightWithMultipleTravellersList.add(flightWithMultipleTravellers);
        }

        // The response copies the list and keeps the query's descending count order.
        return new FindFlightsWithMultipleTravellersResponse(flightWithMultipleTravellersList);

    }


    /**
     * Returns an IN clause with one numbered placeholder per company, e.g. two companies give "
     * AND m.url IN(?3,?4) ". An empty collection yields an empty string, so no company filter is
     * applied. The alias m refers to the merchants join in the calling query.
     */
    private String createCompaniesWhereClause(Collection<String> companies) {
        if (companies.size() > 0) {
            int counter = 0;
            String companiesWhereClause = " AND m.url IN(";
            for (String company : companies) {
                counter++;
                // counter is 1 for the first company, so the first placeholder is ?3.
                companiesWhereClause = companiesWhereClause + "?" + (FIRST_COMPANY_PARAMETER + counter - 1);

                // Adds a comma after every placeholder except the last.
                if (companies.size() != counter) {
                    companiesWhereClause = companiesWhereClause + ",";
                }

            }
            companiesWhereClause = companiesWhereClause + ") ";

            return companiesWhereClause;
        } else {
            return "";
        }

    }

    @Override
    public FindTravellersOnAFlightResponse findTravellersOnAFlight(FindTravellersOnAFlightRequest findTravellersOnAFlightRequest) throws UnknownTripException {

        // The same collection drives both the placeholder text and the parameter binding below, so
        // the two must stay in step.
        Collection<String> companies = findTravellersOnAFlightRequest.getCompanies();

        // Fetches one row per matching fare and traveller. The day part of flight_date must equal
        // ?1 cast to a date, and the flight number is compared after upper-casing and whitespace
        // removal on both sides. Status 0 is accepted here in addition to 1, 6 and 9.
        String query = "select CAST(flight_date as date) as flightDate, regexp_replace(upper(flight_number),'\\s','') as flightNumber,t.trip_id,t.travel_order_num,c.fname || ' ' || c.sname as traveller, pc.person_personid "
            + "from flightsector fs " + "left join flightfare ff on fs.flightgrpid=ff.flightgrpid " + "left join triptravellermap ttm on ttm.triptravid=ff.triptravid "
            + "left join trip t on t.trip_id= ttm.tripid " + "left join merchants m on t.company_id= m.merchant_id "
            + "left join person_contact pc on pc.person_personid = ttm.personid " + "left join contact c on c.contact_id=pc.personaldetails_contact_id " +

            "where " + " CAST(fs.flight_date as date) = CAST(?1 as date) and " + "(ff.status=1 or ff.status=0 or ff.status=6 or ff.status=9) " +

            " and " + "regexp_replace(upper(flight_number),'\\s','')=" + "regexp_replace(upper(?2),'\\s','') "
            + createCompaniesWhereClause(companies);

        Query nativeQuery = entityManager.createNativeQuery(query);
        // Both values are bound as their string form, and the SQL then applies the date cast and
        // the regexp_replace normalisation to them.
        nativeQuery.setParameter(1, String.valueOf(findTravellersOnAFlightRequest.getFlightDate()));
        nativeQuery.setParameter(2, String.valueOf(findTravellersOnAFlightRequest.getFlightNumber()));
        // Binding starts at 3 to match the numbering produced by createCompaniesWhereClause.
        int position = FIRST_COMPANY_PARAMETER;
        for (String company : companies) {
            nativeQuery.setParameter(position++, String.valueOf(company));
        }

        List<Object[]> queryResultsObjectArray = nativeQuery.getResultList();
        // The response echoes the requested flight number and date rather than the values read
        // from the rows.
        FindTravellersOnAFlightResponse findTravellersOnAFlightResponse = new FindTravellersOnAFlightResponse(findTravellersOnAFlightRequest.getFlightNumber(),
            findTravellersOnAFlightRequest.getFlightDate());

        for (Object[] result : queryResultsObjectArray) {

            TravellerOnSameFlight travellerOnSameFlight = new TravellerOnSameFlight();

            // Columns are read by select-list position: 2 is the trip id, 3 the order number and 4
            // the name built as first name, space, surname.
            travellerOnSameFlight.setTripId(((BigInteger) result[2]).longValue());
            travellerOnSameFlight.setOrderNumbr((String) result[3]);
            travellerOnSameFlight.setTravellerName((String) result[4]);
            // The person id comes through left joins and may be null, so it is set only when
            // present.
            if (result[5] != null) {
                travellerOnSameFlight.setPersonId(((BigInteger) result[5]).longValue());
            }
            findTravellersOnAFlightResponse.getTravellers().add(travellerOnSameFlight);

        }

        return findTravellersOnAFlightResponse;

    }

    private static final Logger logger = Logger.getLogger(FlightStatisticsImpl.class.getName());

}
