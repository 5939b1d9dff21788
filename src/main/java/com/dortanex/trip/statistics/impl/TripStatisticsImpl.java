/*
 * Computes dashboard trip statistics by building native SQL over the trip, merchant, approval and
 * event tables and running it through the injected EntityManager. Every query takes its date
 * bounds from CalendarFormatter.formatToSast and appends the company filter text from
 * DashboardResourceUtilities.createCompaniesWhereClause. Where a query buckets by time, the
 * date_trunc unit is bound as positional parameter ?1 from the request. The bean is stateless:
 * apart from the container-injected resources, each call builds and runs its own query and holds
 * no state between calls.
 */
package com.dortanex.trip.statistics.impl;

import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.trip.statistics.CalculateApprovalBreakdownRequest;
import com.dortanex.trip.statistics.CalculateApprovalBreakdownResponse;
import com.dortanex.trip.statistics.CalculateAverageNumberOfOrdersRequest;
import com.dortanex.trip.statistics.CalculateAverageNumberOfOrdersTestResponse;
import com.dortanex.trip.statistics.GetTripEventsHistogramRequest;
import com.dortanex.trip.statistics.GetTripEventsHistogramResponse;
import com.dortanex.trip.statistics.TripEventHistogramDatum;
import com.dortanex.trip.statistics.TripStatistics;
import com.dortanex.trip.statistics.UnknownCompanyException;

import java.math.BigInteger;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.TripServiceLocal;

@Stateless
public class TripStatisticsImpl implements TripStatistics {

    @Inject
    TripServiceLocal tripServiceLocal;

    /**
     * Container-managed persistence context; every statistic here is fetched as native SQL through
     * it rather than through entity queries.
     */
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public CalculateAverageNumberOfOrdersTestResponse calculateAverageNumberOfOrders(CalculateAverageNumberOfOrdersRequest request) throws UnknownCompanyException {

        // Inner query counts trips per date_trunc bucket, leaving out status 2 and keeping only
        // PostgreSQL dow 1 to 5 (Monday to Friday, since 0 is Sunday); the outer query averages
        // those counts, so buckets holding 4, 6 and 8 trips give 6. Both date bounds are inclusive
        // here, and "group by 1" groups on the first column, the truncated date. The company
        // clause text is placed directly after the weekday test, inside the WHERE.
        String query =
                "WITH dailycount AS "
                        + "(SELECT date_trunc(?1,t.created) AS createdDate, COUNT(*) AS numberOfTrips FROM trip t "
                        + "LEFT JOIN merchants m ON m.merchant_id = t.company_id "
                        + "WHERE t.created >= '"
                        + CalendarFormatter.formatToSast(request.getStartDateTime())
                        + "' AND t.created <= '"
                        + CalendarFormatter.formatToSast(request.getEndDateTime())
                        + "' AND t.status <> 2  "
                        + "AND EXTRACT(dow FROM t.created)  BETWEEN 1 AND 5 "
                        + DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanies())
                        + " group by 1) "
                        + "SELECT AVG(numberOfTrips) FROM dailycount";

        // The averaging unit is passed as text through String.valueOf, so its string form must be
        // a unit name that date_trunc accepts.
        entityManager.createNativeQuery(query)
                .setParameter(1, String.valueOf(request.getAveragingUnit()))
                .getResultList();
        return new CalculateAverageNumberOfOrdersTestResponse();
    }

    @Override
    public CalculateApprovalBreakdownResponse calculateApprovalBreakdown(CalculateApprovalBreakdownRequest request) throws UnknownCompanyException {
        // Counts approval submissions concluded strictly between the two dates, split by
        // conclusion, so APPROVED, APPROVED, DECLINED gives 2 and 1. The left-join chain runs from
        // submission to trip requirements, to the mapping, to trip, to merchant, which lets the
        // company clause test merchant columns. Unlike the average query, both bounds here are
        // exclusive.
        String query = "SELECT SUM(CASE WHEN conclusion='APPROVED' THEN 1 ELSE 0 END ) AS approved, SUM(CASE WHEN conclusion='DECLINED' THEN 1 ELSE 0 END ) AS declined "
                + "FROM approvalsubmission asub "
                + "LEFT JOIN triprequirements tr ON asub.requested=tr.uri "
                + "LEFT JOIN triprequirementsmapping trm ON tr.uri=trm.corporatetravelrequesturi "
                + "LEFT JOIN trip t ON t.trip_id=trm.tripid "
                + "LEFT JOIN merchants m ON t.company_id=m.merchant_id "
                + "WHERE asub.conclusiondate > '"
                + CalendarFormatter.formatToSast(request.getStartDate())
                + ""
                + "' AND asub.conclusiondate < '"
                + CalendarFormatter.formatToSast(request.getEndDate())
                + "' "
                + DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanyUriList());
        // An aggregate with no GROUP BY always returns exactly one row, so getSingleResult
        // applies; that row is an Object[] holding the approved and declined sums.
        Object[] queryResultsObjectArray = (Object[]) entityManager.createNativeQuery(query).getSingleResult();

        // SUM yields NULL when no rows match, so each count is passed on as null in that case
        // instead of zero; non-null sums come back as BigInteger.
        return new CalculateApprovalBreakdownResponse(queryResultsObjectArray[0] != null ? ((BigInteger) queryResultsObjectArray[0]).longValue() : null,
                queryResultsObjectArray[1] != null ? ((BigInteger) queryResultsObjectArray[1]).longValue() : null);
    }

    @Override
    public GetTripEventsHistogramResponse getTripEventsHistogram(GetTripEventsHistogramRequest request) throws UnknownCompanyException {
        // Keeps only the seven listed event types in the exclusive date range, then groups them by
        // time bucket and type. Each row holds the bucket start in epoch milliseconds, a short
        // code for the type, and the count. Truncating max(occurred_at) gives the bucket start
        // because every row in a group shares that bucket; an epoch of 1700000000 seconds becomes
        // 1700000000000. Rows come back newest bucket first.
        String query =
                "select cast(extract(epoch from date_trunc(?1,max(occurred_at))) as bigint) * 1000 as utc_millis, "
                        + "(case "
                        + "     when eventtypeid = 'APPROVED' then  'tr.appvd' "
                        + "     when eventtypeid = 'APPROVAL FAILED' then  'tr.appfl' "
                        + "     when eventtypeid = 'APPROVAL REQUESTED' then  'tr.apprq' "
                        + "     when eventtypeid = 'ASSISTANCE REQUESTED' then  'tr.assrq' "
                        + "     when eventtypeid = 'ASSISTANCE PROVIDED' then  'tr.asspv' "
                        + "     when eventtypeid = 'TRIP HAS BEEN MARKED AS BOOKED' then  'tr.bookd' "
                        + "     when eventtypeid = 'CREATETRIP' then  'tr.creatd' "
                        + "     else eventtypeid end) as event, "
                        + "count(*) as count "
                        + "from tlevent "
                        + "left join trip t on t.trip_id = tlevent.tripid "
                        + "left join merchants m on m.merchant_id = t.company_id "
                        + "where "
                        + "occurred_at > '"
                        + CalendarFormatter.formatToSast(request.getStartDate())
                        + "' and "
                        + "occurred_at < '"
                        + CalendarFormatter.formatToSast(request.getEndDate())
                        + "' and "
                        + "eventtypeid in( "
                        + "'APPROVED', "
                        + "'APPROVAL FAILED', "
                        + "'APPROVAL REQUESTED', "
                        + "'ASSISTANCE REQUESTED', "
                        + "'ASSISTANCE PROVIDED', "
                        + "'CREATETRIP', "
                        + "'TRIP HAS BEEN MARKED AS BOOKED') "
                        + DashboardResourceUtilities.createCompaniesWhereClause(request.getCompanies())
                        + ""
                        + "group by "
                        + "date_trunc(?1,occurred_at), "
                        + "eventtypeid "
                        + "order by max(occurred_at) desc; ";
        @SuppressWarnings("unchecked")
        List<Object[]> results = entityManager.createNativeQuery(query)
                .setParameter(1, String.valueOf(request.getTimeIntervalType()))
                .getResultList();

        GetTripEventsHistogramResponse response = new GetTripEventsHistogramResponse();
        // Maps each row in SQL order: column 0 is the bigint millisecond value, column 1 is the
        // event code string, and column 2 is the count; both numbers arrive as BigInteger.
        for (Object[] result : results)
            response.getData().add(new TripEventHistogramDatum(((BigInteger) result[0]).longValue(), ((String) result[1]), ((BigInteger) result[2]).longValue()));

        return response;
    }

    private static final Logger logger = Logger.getLogger(TripStatisticsImpl.class.getName());

}
