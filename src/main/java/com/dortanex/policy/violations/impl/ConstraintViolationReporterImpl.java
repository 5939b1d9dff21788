/*
 * Builds native SQL reports of policy constraint violations within a date window, limited to the
 * companies that the request's governed entities produce through DashboardResourceUtilities. Each
 * method formats the request's start and end dates with CalendarFormatter and inlines them as
 * quoted literals. It appends the company filter, runs the query through the container-managed
 * EntityManager and maps the Object[] rows into a response object. One report counts violations
 * per constraint description and company. A second ranks requesters by total violations and lists
 * each requester's per-constraint counts. A third counts trips, trips with violations and total
 * violations.
 */
package com.dortanex.policy.violations.impl;

import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.policy.violations.AccessDeniedException;
import com.dortanex.policy.violations.ConstraintGroup;
import com.dortanex.policy.violations.ConstraintViolationCount;
import com.dortanex.policy.violations.ConstraintViolationReporter;
import com.dortanex.policy.violations.GetTripPolicyViolationsSummaryRequest;
import com.dortanex.policy.violations.GetTripPolicyViolationsSummaryResponse;
import com.dortanex.policy.violations.PolicyViolatingRequester;
import com.dortanex.policy.violations.PolicyViolatingRequesterSorting;
import com.dortanex.policy.violations.SummariseTopPolicyViolatingRequestersRequest;
import com.dortanex.policy.violations.SummariseTopPolicyViolatingRequestersResponse;
import com.dortanex.policy.violations.SummariseViolatedConstraintsRequest;
import com.dortanex.policy.violations.SummariseViolatedConstraintsResponse;
import com.dortanex.policy.violations.UnknownGovernedEntityException;
import com.dortanex.policy.violations.ViolatedConstraint;
import com.dortanex.policy.violations.ViolatedConstraintSorting;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Implementation of the constraint violation reporter interface.
 */
@Stateless
public class ConstraintViolationReporterImpl
        implements ConstraintViolationReporter {

    /**
     * Container-injected persistence context; every method uses it only to create and run native
     * queries, so no other state is shared between calls.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Counts violations per constraint description and company between the two dates, with both
     * bounds exclusive. Rows whose description is null are filtered out, so violations with no
     * linked assertion row are not counted. Because grouping includes the company name, a
     * description appears once for each company it was violated in, each with its own count.
     */
    @Override
    public SummariseViolatedConstraintsResponse summariseViolatedConstraints(
            SummariseViolatedConstraintsRequest request)
            throws UnknownGovernedEntityException, AccessDeniedException {

        // The companies clause sits between the not-null filter and group by, so whatever text it
        // returns has to form valid SQL in that position.
        String sql = "select count(cat.description), cat.description, m.company_name "
                + "from constraintviolation cv "
                + "left join trip as t on t.trip_id = cv.trip_trip_id "
                + "left join merchants m on m.merchant_id = t.company_id "
                + "left join constraintviolation_constraintassertiontable cca "
                + "on cca.constraintviolation_constraintviolationid = cv.constraintviolationid "
                + "left join constraintassertiontable cat on cat.id = cca.constraints_id "
                + "where cv.datetime > '" + CalendarFormatter.formatToSast(request.getStartDate()) + "'"
                + "and "
                + "cv.datetime < '" + CalendarFormatter.formatToSast(request.getEndDate()) + "' "
                + "and "
                + "cat.description is not null "
                + DashboardResourceUtilities.createCompaniesWhereClause(request.getGovernedEntities())
                + "group by "
                + "cat.description,m.company_name";

        Query summariseConstraintViolations = this.entityManager.createNativeQuery(sql);
        // Native query rows arrive as Object[] in select order: 0 is the count, 1 is the
        // description and 2 is the company name.
        List<Object[]> queryResultsObjectArray = (List<Object[]>) summariseConstraintViolations.getResultList();

        SummariseViolatedConstraintsResponse summariseViolatedConstraintsResponse
                = new SummariseViolatedConstraintsResponse();
        for(Object[] result : queryResultsObjectArray){
            // The count is cast to BigInteger and narrowed with intValue, and a null column
            // becomes a null field. The null first argument leaves that field of ConstraintGroup
            // unset.
            summariseViolatedConstraintsResponse.getPolicyViolations().add(
                    new ConstraintGroup(null,
                            result[1] != null ? (String) result[1] : null,
                            result[0] != null ? ((BigInteger) result[0]).intValue() : null));
        }

        return summariseViolatedConstraintsResponse;
    }

    /**
     * Ranks requesters by total violations and returns each requester with per-constraint counts.
     * The inner query counts each (requester, description, company) combination. The window sum
     * over the requester id puts that requester's total on every one of their rows. dense_rank
     * orders by total descending, then by requester id, so all rows of one requester share a rank
     * and tied requesters still get distinct ranks. Example: totals A=7, B=7, C=3 with A's id
     * lower give ranks 1, 2 and 3. A limit of 2 then keeps every row of A and B.
     */
    @Override
    public SummariseTopPolicyViolatingRequestersResponse summariseTopPolicyViolatingRequesters(
            SummariseTopPolicyViolatingRequestersRequest request)
            throws UnknownGovernedEntityException, AccessDeniedException {

        String sql = "select * from (select g.*, dense_rank() over (order by g.total desc, g.requesterid) as rnk from ("
                + "select c.fname || ' ' || c.sname  as requester, "
                + "t.requester_personid as requesterid, "
                + "cat.description, "
                + "count(cat.description) as numberOfTimesViolated, "
                + "m.company_name, "
                + "sum(count(cat.description)) over (partition by t.requester_personid) as total "
                + "from constraintviolation cv "
                + "left join trip as t on t.trip_id = cv.trip_trip_id "
                + "left join merchants m on m.merchant_id = t.company_id "
                + "left join constraintviolation_constraintassertiontable cca "
                + "on cca.constraintviolation_constraintviolationid = cv.constraintviolationid "
                + "left join constraintassertiontable cat on cat.id = cca.constraints_id "
                + "left join person_contact as pc on pc.person_personid = t.requester_personid "
                + "left join contact as c on c.contact_id = pc.personaldetails_contact_id "
                + "where cv.datetime > '" +CalendarFormatter.formatToSast(request.getStartDate()) + "' "
                + "and "
                + "cv.datetime < '" +  CalendarFormatter.formatToSast(request.getEndDate()) + "' "
                + "and "
                + "(c.fname is not null or t.requester_personid is not null)"
                + DashboardResourceUtilities.createCompaniesWhereClause(request.getGovernedEntities())
                + "group by "
                + "requester, requesterid, cat.description, m.company_name "
                + ") as g) as r" + (request.getLimit() != null ? " where r.rnk <= :limit" : "");

        Query summariseTopPolicyViolatingRequester = this.entityManager.createNativeQuery(sql);
        // Bound only when present, because the :limit placeholder is added to the SQL only when
        // getLimit() is non-null.
        if (request.getLimit() != null) {
            summariseTopPolicyViolatingRequester.setParameter("limit", request.getLimit());
        }
        List<Object[]> queryResultsObjectArray
                = (List<Object[]>) summariseTopPolicyViolatingRequester.getResultList();
        List<ConstraintViolationCount> constraintViolationsList= new ArrayList<>();

        // Columns read are 0 for the name (first name and surname joined by a space), 1 for the
        // requester id, 2 for the description and 3 for the count. The company, total and rank
        // columns are not read.
        for(Object[] result : queryResultsObjectArray){
            ConstraintViolationCount constraintViolationCount = new ConstraintViolationCount();
            constraintViolationCount.setPersonName(
                    result[0] != null ? (String) result[0] : null);
            constraintViolationCount.setMemberId(
                    result[1] != null ? (BigInteger) result[1] : null);
            constraintViolationCount.setDescription(
                    result[2] != null ? (String) result[2] : null);
            constraintViolationCount.setCount(
                    result[3] != null ? ((BigInteger) result[3]).intValue() : null);

            constraintViolationsList.add(constraintViolationCount);
        }

        // Folds rows into one PolicyViolatingRequester per requester id, and HashMap allows a null
        // id as a key too. The total is rebuilt by summing the row counts instead of reading the
        // SQL total column. Example: rows (A, speed, 3) and (A, class, 2) give A a total of 5 with
        // two violated constraints.
        Map<BigInteger, PolicyViolatingRequester> policyViolatingRequesterMap = new HashMap<>();

        for(ConstraintViolationCount constraintViolationCount :
                constraintViolationsList){

            PolicyViolatingRequester policyViolatingRequester =
                    policyViolatingRequesterMap.get(constraintViolationCount.getMemberId());

            // The first row seen for a requester supplies the name, and later rows only add their
            // count and constraint.
            if(policyViolatingRequester==null){
                policyViolatingRequester = new PolicyViolatingRequester();
                policyViolatingRequester.setRequesterName(
                        constraintViolationCount.getPersonName());
                policyViolatingRequester.setMemberId(
                        constraintViolationCount.getMemberId());
                policyViolatingRequester.setTotalViolations(
                        constraintViolationCount.getCount());

                policyViolatingRequester.getViolatedConstraints().add(new ViolatedConstraint(
                        constraintViolationCount.getDescription(),
                        constraintViolationCount.getCount()));

                policyViolatingRequesterMap.put(
                        constraintViolationCount.getMemberId(), policyViolatingRequester);
            }
            else{
                policyViolatingRequester.setTotalViolations(
                        policyViolatingRequester.getTotalViolations()+constraintViolationCount.getCount());
                policyViolatingRequester.getViolatedConstraints().add(new ViolatedConstraint(
                        constraintViolationCount.getDescription(),
                        constraintViolationCount.getCount()));
            }
        }

        // HashMap iteration order is unspecified, so the requesters' constraint lists and the
        // requester list itself are sorted afterwards, using the orderings defined by the two
        // sorting classes.
        List<PolicyViolatingRequester> policyViolatingRequesterList
                = new ArrayList<>(policyViolatingRequesterMap.values());

        for(PolicyViolatingRequester policyViolatingRequester :
                policyViolatingRequesterList){
            Collections.sort(policyViolatingRequester.getViolatedConstraints(),
                    new ViolatedConstraintSorting());
        }

        Collections.sort(policyViolatingRequesterList,
                new PolicyViolatingRequesterSorting());

        // Finally ready to pop the data into the response object and return it.
        return new SummariseTopPolicyViolatingRequestersResponse(policyViolatingRequesterList);
    }

    /**
     * Counts trips created inside the window whose status is not 2, how many of those trips have
     * at least one violation, and the total of their violations. The inner query gives one row per
     * trip with its violation count, and the left join keeps trips with none. The outer query sums
     * those rows. Example: trips with 0, 2 and 1 violations give 3 trips, 2 violating trips and 3
     * violations. The window applies to trip creation time, not violation time.
     */
    @Override
    public GetTripPolicyViolationsSummaryResponse getTripPolicyViolationsSummary(
            GetTripPolicyViolationsSummaryRequest request) {

        String sql = "select count(totals.trips), sum(CASE WHEN totals.totalviolations"
                + ">0 then 1 Else 0 END) as violations, sum(totals.totalviolations) as totalviolatoins"
                + " from (select t.trip_id as trips, count(cv) as totalviolations from trip t "
                + "left join ConstraintViolation cv on t.trip_id = cv.trip_trip_id "
                + "left join merchants m on m.merchant_id = t.company_id "
                + "where "
                + "t.created > '" + CalendarFormatter.formatToSast(request.getStartDate()) + "' "
                + "and "
                + "t.created < '" + CalendarFormatter.formatToSast(request.getEndDate()) + "' "
                + "and "
                + "t.status <> 2 "
                + DashboardResourceUtilities.createCompaniesWhereClause(request.getGovernedEntities())
                + " group by t.trip_id "
                + ") "
                + "as totals;";

        Query getTripPolicyViolationsSummaryQuery = this.entityManager.createNativeQuery(sql);
        List<Object[]> queryResultsObjectArray
                = (List<Object[]>) getTripPolicyViolationsSummaryQuery.getResultList();
        GetTripPolicyViolationsSummaryResponse response = null;
        // The outer query aggregates without group by, so its single row becomes the response.
        // Sums are BigDecimal and counts are BigInteger, matching the casts. A null sum, as when
        // no trip matches, becomes 0. The response stays null only if no row is returned.
        for(Object[] result : queryResultsObjectArray){
            response = new GetTripPolicyViolationsSummaryResponse(
                    result[0] != null ? ((BigInteger) result[0]).intValue() : 0,
                    result[1] != null ? ((BigInteger) result[1]).intValue() : 0,
                    result[2] != null ? ((BigDecimal) result[2]).intValue() : 0);
        }
        return response;
    }

    private static final Logger logger =
            Logger.getLogger(ConstraintViolationReporterImpl.class.getName());
}
