/*
 * Runs a role-filtered quick search over trips and turns each result row into a TripSummaryDTO
 * with its company and traveller. getQuickSearchResults builds an SQL role filter and its bind
 * values from the caller's roles, then adds a fixed search filter. It binds the role values before
 * the three search values, in the order their placeholders appear, and maps each row. The
 * connection comes from a new DatabaseOperations and is closed in the finally block on every path.
 */
package utility;

import com.dortanex.requisition.TripSummaryDTO;

import dataTransferObject.company.CompanyDTO;
import dataTransferObject.person.PersonDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import utility.searchobjects.TripSearchParameters;

public class TripDatabaseSearch {
    /**
     * Class-wide logger; each call writes its query text here, and failures are written with their
     * exception.
     */
    static Logger logger = Logger.getLogger(TripDatabaseSearch.class.getName());
    
    //returns trip summaries matching the global search string by order number or traveller name; empty list if no search string is given
    public static List<TripSummaryDTO> getQuickSearchResults(TripSearchParameters tsp, List<String> roles, Long memberId) throws SQLException
    {
        // The early exits return this same list, so callers get an empty list rather than null
        // when nothing can be searched.
        List<TripSummaryDTO> matchingTrips = new ArrayList<>();
        
        // Only null is rejected here; a blank string goes on and, trimmed to empty, binds both
        // name patterns to "%", which matches every trip whose traveller has a non-null surname.
        if(tsp.getGlobalSearchString()==null)
        {
            return matchingTrips;
        }

        // constraintsExist decides whether " or " must come before the next clause, and whether
        // any role filter was built at all.
        boolean constraintsExist = false;
        boolean isSysAdmin = false;
        
        // Clauses are OR'd inside one parenthesised group, so a caller with several roles sees the
        // union of what each role allows.
        String roleConstraints = " and (";
        // Holds bind values in the same order their ? placeholders are appended to
        // roleConstraints; the binding loop below relies on that order.
        List<Object> roleParameters = new ArrayList<>();
        
        Iterator rolesIterator  = roles.iterator();
        while(rolesIterator.hasNext())
        {
            String role = (String) rolesIterator.next();

            // A role equal to this literal stops the scan; whatever was built so far is discarded
            // below and no role filter is applied.
            if(role.equals("REPLACEME"))
            {
                isSysAdmin = true;
                break;
            }

            // Employees see trips where they are a traveller (tc) or the requester (rc); memberId
            // is added twice, once for each placeholder, and a repeated role adds the clause and
            // both values again.
            if(role.equals("employee"))
            {
                if(constraintsExist)
                {
                    roleConstraints += " or ";
                }

                roleConstraints += "(tc.member_id = ? OR " + "rc.member_id = ?)";
                roleParameters.add(memberId);
                roleParameters.add(memberId);

                constraintsExist = true;
            }

            // Agency roles limit trips to companies linked to the agency in agencycorporatelink,
            // and only when an agency ID is given. Example: roles employee and travel agent,
            // member 42, agency 7 give " and ((tc.member_id = ? OR rc.member_id = ?) or
            // (trip.company_id in (...))) " with values 42, 42, 7.
            if((role.equals("travel agency admin") || role.equals("travel agent")) && tsp.getTravelAgencyID()!=null)
            {
                if(constraintsExist)
                {
                    roleConstraints += " or ";
                }

                roleConstraints += "(trip.company_id in (select merchant_id from agencycorporatelink where agencyid = ?)" + ")";
                roleParameters.add(tsp.getTravelAgencyID());

                constraintsExist = true;
            }
        }

        roleConstraints += ") ";

        // With no clause the group would be an empty " and () ", so a caller with no matching role
        // gets an empty list instead of an unfiltered search.
        if(!constraintsExist && !isSysAdmin)
        {
            return matchingTrips;
        }
        
        // Clearing the text and the values together keeps the placeholder count and the bound
        // values in step.
        if(isSysAdmin!=false)
        {
            roleConstraints = "";
            roleParameters.clear();
        }
 

        // Matches an exact order number, a surname prefix or a "first last" prefix, all
        // case-insensitive; these three placeholders are always bound last.
        String searchConstraints = " and (LOWER(trip.travel_order_num) = LOWER(?)"
                                    + " OR LOWER(tc.sname) like LOWER(?)"
                                    + " OR (LOWER(tc.fname) || ' ' || LOWER(tc.sname) like LOWER(?)))";

        // Example: "  Smith " becomes "smith", bound as "smith" for the order number and "smith%"
        // for both name patterns.
        String searchTerm = tsp.getGlobalSearchString().toLowerCase().trim();
                
        DatabaseOperations databaseOperations = new DatabaseOperations();
        Connection conn = databaseOperations.getConnection();

        String queryString = "";

        ResultSet rs = null;

        try
        {

            // Traveller contacts (tpc/tc) and requester contacts (rpc/rc) come from separate left
            // joins, so trips without a traveller or company can still match on order number.
            // DISTINCT applies to the whole selected row, so a trip with several travellers gives
            // one row, and one summary, per traveller. Only trips after a fixed start-date cutoff
            // are searched, oldest first.
            queryString = "select distinct(trip.trip_ID),"
                        + "trip.start_Date,"
                        + "trip.end_Date,"
                        + "trip.travel_order_num,"
                        + "trip_reason,"
                        + "merchants.company_name as companyName,"
                        + "merchants.merchant_id as companyId,"
                        + "merchants.url as companyUri,"
                        + "tc.fname,"
                        + "tc.sname,"
                        + "tc.member_id as memberId,"
                        + "rc.member_id as requesterMemberId,"
                        +"tpc.person_personid as personId "
                        + "from  trip "
                        + "left join triptravellermap on trip.trip_id=triptravellermap.tripid "
                        + "left join person_contact tpc on tpc.person_personid=triptravellermap.personid "
                        + "left join contact tc on tc.contact_id=tpc.personaldetails_contact_id  "
                        
                        + "left join person_contact rpc on rpc.person_personid=trip.requester_personid "
                        + "left join contact rc on rc.contact_id=rpc.personaldetails_contact_id  "
                        
                        + "left join merchants on trip.company_id=merchants.merchant_id where trip.start_date > '2008-01-01 00:00:00'"+roleConstraints+searchConstraints+ " order by trip.start_date asc";

            PreparedStatement sqlStatement = conn.prepareStatement(queryString);
            // JDBC indexes start at 1 and follow the SQL text: role values first, then the
            // order-number term and the two name patterns.
            int parameterIndex = 1;
            for (Object roleParameter : roleParameters)
            {
                sqlStatement.setObject(parameterIndex++, roleParameter);
            }
            sqlStatement.setString(parameterIndex++, searchTerm);
            sqlStatement.setString(parameterIndex++, searchTerm + "%");
            sqlStatement.setString(parameterIndex++, searchTerm + "%");
            
            logger.severe("Finding trips with the following query: "+queryString);
            
            rs = sqlStatement.executeQuery();


            // Each row gets its own new summary, CompanyDTO and PersonDTO; nothing is shared
            // between rows.
            while(rs.next())
            {
                TripSummaryDTO tripSummaryDTO = new TripSummaryDTO();
                
                tripSummaryDTO.setOrderNumber(rs.getString("travel_order_num"));
                tripSummaryDTO.setTripPurpose(rs.getString("trip_reason"));
                CompanyDTO companyDTO = new CompanyDTO();
                companyDTO.setName(rs.getString("companyName"));
                companyDTO.setId(rs.getString("companyId"));
                companyDTO.setUri(rs.getString("companyUri"));
                tripSummaryDTO.setCompany(companyDTO);
                // The ID is read as text and parsed; a null or non-numeric value throws, which
                // ends the loop and leaves the trips collected so far.
                tripSummaryDTO.setTripId(new Long(rs.getString("trip_ID")));
                
                PersonDTO traveller = new PersonDTO();
                
                traveller.setPersonId(rs.getString("personId"));
                traveller.setFistName(rs.getString("fname"));
                traveller.setLastName(rs.getString("sname"));
                
                tripSummaryDTO.setTraveller(traveller);
                
                // missing or unparsable dates are left as null
                try {
                    // Timestamp.valueOf expects the form yyyy-mm-dd hh:mm:ss[.fffffffff], so the
                    // column's string form has to follow it for a date to be kept.
                    tripSummaryDTO.setTripStartDate(Timestamp.valueOf(rs.getString("start_date")));
                }
                catch(Exception e)
                {
                    tripSummaryDTO.setTripStartDate(null);
                }

                try {
                    tripSummaryDTO.setTripEndDate(Timestamp.valueOf(rs.getString("end_date")));
                }
                catch(Exception e)
                {
                    tripSummaryDTO.setTripEndDate(null);
                }

                matchingTrips.add(tripSummaryDTO);
            }
        }
        catch(Exception e)
        {
            // Database errors are logged and rethrown. Other errors are only logged, and the
            // caller gets the trips collected before the failure, possibly none.
            logger.log(Level.SEVERE, "Problem finding trips for query: "+queryString, e);
            if(e instanceof SQLException)
            {
                throw (SQLException) e;
            }
        }
        finally {

            // rs is still null if preparing or executing failed; the empty catch absorbs that and
            // any close error so the connection close still runs.
            try {
                rs.close();
            } catch (Exception e) {
            }

            // Runs on every path, including after a rethrown SQLException.
            try {
                conn.close();
            } catch (Exception e) {
            }
        }

        return matchingTrips;
    }

    
}
