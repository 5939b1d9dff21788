/*
 * Builds and runs native SQL that totals spend and counts bookings per supplier for flights,
 * accommodation, car rentals, transfers and parking within a date range. The public method first
 * sets the four MERCHANTS* fields according to whether a company filter is present. Each per-type
 * query then splices those fields into its FROM, JOIN, WHERE and ORDER BY, so they must be
 * assigned before any query string is built. Every query's rows pass through
 * addServiceProviderResultsToList into one shared list, which is sorted by
 * ServiceProviderSpendSorter and then cut down by applyLimiting.
 */
package com.dortanex.serviceProvider.statistics.impl;

import com.dortanex.calendar.utility.CalendarFormatter;
import com.dortanex.dashboard.utilities.DashboardResourceUtilities;
import com.dortanex.serviceProvider.statistics.DetermineServiceProviderBreakdownRequest;
import com.dortanex.serviceProvider.statistics.DetermineServiceProviderBreakdownResponse;
import com.dortanex.serviceProvider.statistics.ServiceClassifier;
import com.dortanex.serviceProvider.statistics.ServiceProviderBreakdown;
import com.dortanex.serviceProvider.statistics.ServiceProviderStatistics;
import com.dortanex.serviceProvider.statistics.UnknownCompanyException;
import com.dortanex.serviceProvider.statistics.compare.ServiceProviderSpendSorter;
import com.dortanex.transit._2008a.ServiceProvider;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class ServiceProviderStatisticsImpl implements
        ServiceProviderStatistics{

    /**
     * Container-injected; every native query in this class runs through it.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Returns one entry per supplier, or per supplier and company when companies are given, for
     * the selected service types. An empty service type list selects all five types; the list
     * itself must be non-null, since each branch calls isEmpty on it.
     */
    @Override
    public DetermineServiceProviderBreakdownResponse determineServiceProviderTransactionalSpendBreakdown(
            DetermineServiceProviderBreakdownRequest determineServiceProviderBreakdownRequest)
                    throws UnknownCompanyException {
        List<ServiceProviderBreakdown> serviceProviderBreakdownList = new ArrayList<ServiceProviderBreakdown>();


        if (determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
                !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty()) {
            // The leading comma continues the select list, so company name becomes a fourth result
            // column, which addServiceProviderResultsToList never reads.
            MERCHANTSFROM = ", m.company_name as companyname from Trip t ";
            MERCHANTSJOIN = "left join Merchants m on m.merchant_id = t.company_id ";
            // The generated company condition is appended straight after each query's fixed where
            // conditions.
            MERCHANTSWHERE = DashboardResourceUtilities.createCompaniesWhereClause(determineServiceProviderBreakdownRequest.getCompanyUriList());
            MERCHANTSORDERBY = "m.company_name , totalTransactions desc";
        } else {
            // pooled bean instances may still hold the company filter of an earlier request
            MERCHANTSFROM = "from Trip t ";
            MERCHANTSJOIN = " ";
            MERCHANTSWHERE = " ";
            MERCHANTSORDERBY = "totalTransactions desc";
        }

        // Query all Flights broken down by airline
        if (determineServiceProviderBreakdownRequest.getServiceTypes().isEmpty() ||
                determineServiceProviderBreakdownRequest.getServiceTypes().contains(ServiceClassifier.flight)) {
            // Column order matters: addServiceProviderResultsToList reads spend at index 0, count
            // at index 1 and provider name at index 2.
            String query = "select sum(totalfare) as totalSpend, count(fs.flightgrpid) as totalTransactions, a.name as airline ";
            query += MERCHANTSFROM;
            query += MERCHANTSJOIN;
            // Although these are left joins, the where conditions on ff and a reject rows whose
            // joined columns are null, so only trips with ticketed fares on a named airline count.
            query += "left join TripTravellerMap ttm on ttm.tripid = t.trip_id "
                    + "left join FlightFare ff on ff.triptravid = ttm.triptravid "
                    + "left join FlightSector fs on fs.flightgrpid = ff.flightgrpid "
                    + "left join Airlines a on a.airlineid = fs.marketingairlineid ";
            query += "where ";
            // Both date bounds are inclusive and are embedded as quoted literals produced by
            // CalendarFormatter.formatToSast; fares with status 2 are excluded.
            query += "ff.created >= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getStartDate()) + "' "
                    + "and ff.created <= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getEndDate()) + "' "
                    + "and (ff.status <> 2 and ff.ticketed = 1) "
                    + "and a.name is not null ";
            query += MERCHANTSWHERE;
            query += "group by ";
            // With companies, grouping adds the company name, so an airline used by three
            // companies yields three rows and thus three separate entries.
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
                    !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ? "airline, m.company_name " : "airline ";
            query += "order by ";
            query += MERCHANTSORDERBY;
            serviceProviderBreakdownList = addServiceProviderResultsToList(serviceProviderBreakdownList, query, ServiceClassifier.flight);
        }

        // Query all Accommodations broken down by hotel chain
        if (determineServiceProviderBreakdownRequest.getServiceTypes().isEmpty() ||
                determineServiceProviderBreakdownRequest.getServiceTypes().contains(ServiceClassifier.accommodation)) {
            // Here a is the Accommodation table, not Airlines; each alias is local to its own
            // query string.
            String query = "select sum(a.totalaftertax) as totalSpend, count(a.bookingid) as totalTransactions, hc.hotelchainname as hotelchain ";
            query += MERCHANTSFROM;
            query += MERCHANTSJOIN;
            query += "left join Reservation r on r.trip_id = t.trip_id "
                    + "left join Accommodation a on a.reservationid = r.reservationid "
                    + "left join MeansOfBookingHotel mob on mob.mobid = a.mobid "
                    + "left join Hotel h on h.hotelid = mob.hotelid "
                    + "left join HotelChain hc on hc.hotelchainid = h.hotelchainid ";
            query += "where ";
            query += "a.created >= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getStartDate()) + "' "
                    + "and a.created <= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getEndDate()) + "' "
                    + "and a.resstatus <> 2 ";
            query += MERCHANTSWHERE;
            query += "group by ";
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
            !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ? "hc.hotelchainname, m.company_name " : "hotelchain ";
            query += "order by ";
            query += MERCHANTSORDERBY;
            serviceProviderBreakdownList = addServiceProviderResultsToList(serviceProviderBreakdownList, query, ServiceClassifier.accommodation);
        }

        // Query all Car Rental broken down by Car Supplier
        if (determineServiceProviderBreakdownRequest.getServiceTypes().isEmpty() ||
                determineServiceProviderBreakdownRequest.getServiceTypes().contains(ServiceClassifier.car)) {
            // Car rentals and transfers read the same CarRental table; a null carsuppliertype
            // marks a car rental here, while the transfer query takes type 1.
            String query = "select sum(c.rental_price) as totalSpend, count(c.rentalid) as totalTransactions, cs.company_name as carsupplier ";
            query += MERCHANTSFROM;
            query += MERCHANTSJOIN;
            query += "left join Reservation r on r.trip_id = t.trip_id "
                    + "left join CarRental c on c.reservationid = r.reservationid "
                    + "left join Merchants cs on cs.merchant_id = c.carsupplierid ";
            query += "where ";
            query += "c.created >= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getStartDate()) + "' "
                    + "and c.created <= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getEndDate()) + "' "
                    + "and (c.status <> 2 and c.carsuppliertype is null) ";
            query += MERCHANTSWHERE;
            query += "group by ";
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
            !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ? "cs.company_name, m.company_name " : "carsupplier ";
            query += "order by ";
            query += MERCHANTSORDERBY;
            serviceProviderBreakdownList = addServiceProviderResultsToList(serviceProviderBreakdownList, query, ServiceClassifier.car);
        }

        // Query all Transfers broken down by Transfer Supplier
        if (determineServiceProviderBreakdownRequest.getServiceTypes().isEmpty() ||
                determineServiceProviderBreakdownRequest.getServiceTypes().contains(ServiceClassifier.transfer)) {
            // Matches the car query except for the supplier type filter, so a rental counts as car
            // or transfer but never both, and rentals of any other type appear in neither.
            String query = "select sum(c.rental_price) as totalSpend, count(c.rentalid) as totalTransactions, cs.company_name as carsupplier ";
            query += MERCHANTSFROM;
            query += MERCHANTSJOIN;
            query += "left join Reservation r on r.trip_id = t.trip_id "
                    + "left join CarRental c on c.reservationid = r.reservationid "
                    + "left join Merchants cs on cs.merchant_id = c.carsupplierid ";
            query += "where ";
            query += "c.created >= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getStartDate()) + "' "
                    + "and c.created <= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getEndDate()) + "' "
                    + "and (c.status <> 2 and c.carsuppliertype = 1) ";
            query += MERCHANTSWHERE;
            query += "group by ";
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
            !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ? "cs.company_name, m.company_name " : "carsupplier ";
            query += "order by ";
            query += MERCHANTSORDERBY;
            serviceProviderBreakdownList = addServiceProviderResultsToList(serviceProviderBreakdownList, query, ServiceClassifier.transfer);
        }

        // Query all Parking broken down by Parking Service Provider
        if (determineServiceProviderBreakdownRequest.getServiceTypes().isEmpty() ||
                determineServiceProviderBreakdownRequest.getServiceTypes().contains(ServiceClassifier.parking)) {
            // Parking providers are free text, so the CASE buckets them with PostgreSQL's
            // case-insensitive regex operator: a name matching 'exe' becomes 'Executive Parking',
            // one matching 'katanga' becomes 'Katanga', and all others 'other'.
            String query = "select sum(p.parkingcost) as totalSpend, count(p.parkingid) as totalTransactions, CASE WHEN p.serviceprovider ~* 'exe' THEN 'Executive Parking' WHEN p.serviceprovider ~* 'katanga' THEN 'Katanga' ELSE 'other' END as serviceProvider ";
            query += MERCHANTSFROM;
            query += MERCHANTSJOIN;
            query += "left join reservation r on r.trip_id = t.trip_id "
                    + "left join parking p on p.reservationid = r.reservationid ";
            query += "where ";
            query += "p.created >= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getStartDate()) + "' "
                    + "and p.created <= '" + CalendarFormatter.formatToSast(determineServiceProviderBreakdownRequest.getEndDate()) + "' "
                    + "and p.status_resstatus <> 2 ";
            query += MERCHANTSWHERE;
            query += "group by ";
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
            !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ? "p.serviceprovider, m.company_name " : "serviceprovider ";
            query += "order by ";
            // Parking builds its own ordering instead of MERCHANTSORDERBY, ordering by provider
            // before transaction count.
            query += determineServiceProviderBreakdownRequest.getCompanyUriList() != null &&
            !determineServiceProviderBreakdownRequest.getCompanyUriList().isEmpty() ?
                    "m.company_name, serviceprovider , totalTransactions desc" : "serviceprovider, totalTransactions desc";
            serviceProviderBreakdownList = addServiceProviderResultsToList(serviceProviderBreakdownList, query, ServiceClassifier.parking);
        }

        // Entries of all service types are merged before sorting, so the limit applies across
        // types; Collections.sort is stable, so equal spends keep the order the queries returned
        // them in.
        Collections.sort(serviceProviderBreakdownList, new ServiceProviderSpendSorter());
        serviceProviderBreakdownList = applyLimiting(determineServiceProviderBreakdownRequest.getLimitResultsTo(),
                serviceProviderBreakdownList);

        return new DetermineServiceProviderBreakdownResponse(serviceProviderBreakdownList);
    }

    /**
     * Keeps the first limitResultsTo entries and folds later entries with a positive count into
     * one 'Other' entry, which is appended whenever a limit is given, even if empty. With limit 2
     * and spends of 500, 300, 100 over 3 bookings and 50 over 1, the result is 500, 300 and Other
     * with 4 bookings and 150. A null limit returns the list unchanged; zero or less sends
     * everything to Other.
     */
    private List<ServiceProviderBreakdown> applyLimiting(Integer limitResultsTo,
            List<ServiceProviderBreakdown> serviceProviderBreakdownList) {
        if (limitResultsTo != null) {
            int counter = 0;
            List<ServiceProviderBreakdown> limitedServiceProviderBreakdownList = new ArrayList<ServiceProviderBreakdown>();

            ServiceProvider otherServiceProvider = new ServiceProvider();
            otherServiceProvider.setName("Other");
            ServiceProviderBreakdown serviceProviderBreakdownOther =
                    new ServiceProviderBreakdown(otherServiceProvider, 0, BigDecimal.ZERO, null);
            for (ServiceProviderBreakdown serviceProviderBreakdown : serviceProviderBreakdownList) {
                if (counter < limitResultsTo) {
                    limitedServiceProviderBreakdownList.add(serviceProviderBreakdown);
                } else {
                    // Entries with a null or zero count are dropped rather than merged, and a null
                    // spend adds zero.
                    if (serviceProviderBreakdown.getTotalTransactions() != null &&
                            serviceProviderBreakdown.getTotalTransactions() > 0) {
                        serviceProviderBreakdownOther.
                        setTotalTransactions(serviceProviderBreakdownOther.getTotalTransactions() +
                                serviceProviderBreakdown.getTotalTransactions());
                        serviceProviderBreakdownOther.
                        setTotalSpend(serviceProviderBreakdownOther.getTotalSpend().
                                add(serviceProviderBreakdown.getTotalSpend() != null ?
                                        serviceProviderBreakdown.getTotalSpend() : BigDecimal.ZERO));
                    }
                }
                counter++;
            }
            limitedServiceProviderBreakdownList.add(serviceProviderBreakdownOther);
            return limitedServiceProviderBreakdownList;
        } else {
            return serviceProviderBreakdownList;
        }
    }

    /**
     * Appends one breakdown per result row to the passed list and returns that same list, so the
     * caller's reassignment keeps accumulating into it.
     */
    private List<ServiceProviderBreakdown> addServiceProviderResultsToList(List<ServiceProviderBreakdown> serviceProviderBreakdownList,
            String query, ServiceClassifier serviceClassifier) {
        ServiceProviderBreakdown serviceProviderBreakdown;
        Query serviceProviderBreakdownQuery = entityManager.createNativeQuery(query);
        List<Object[]> queryResultsObjectArray = serviceProviderBreakdownQuery.getResultList();
        ServiceProvider serviceProvider;
        for (Object[] result : queryResultsObjectArray) {
            // The code expects count() to arrive as BigInteger; rows with no transactions are
            // skipped.
            if (((BigInteger)result[1]).intValue() > 0) {
                serviceProvider = new ServiceProvider();
                // A null name is kept, as can happen for accommodation whose hotel has no chain,
                // since that query does not filter on the chain name.
                serviceProvider.setName(result[2] != null ? (String) result[2] : null);
                serviceProviderBreakdown =
                        new ServiceProviderBreakdown(serviceProvider,
                                result[1] != null ? ((BigInteger) result[1]).intValue()  : null ,
                                        result[0] != null ? (BigDecimal) result[0] : null, serviceClassifier);
                serviceProviderBreakdownList.add(serviceProviderBreakdown);
            }
        }
        return serviceProviderBreakdownList;
    }

    // default values for pulling up everything
    String MERCHANTSFROM = "from Trip t ";
    /**
     * These fields are bean state rather than locals, so they persist between calls on the same
     * instance; the public method reassigns all four before building any query.
     */
    String MERCHANTSJOIN = " ";
    String MERCHANTSWHERE = " ";
    /**
     * Orders each SQL result by descending count, but the final order of the returned list comes
     * from the spend sort.
     */
    String MERCHANTSORDERBY = "totalTransactions desc";

}
