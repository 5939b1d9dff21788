/*
 * Hands out new numeric ids by running database sequence queries: each constant is a complete
 * statement that advances one named sequence and returns its next value. getNextValFor runs any
 * number of these statements over one connection taken from DatabaseOperations and collects the
 * values by their 1-based position in the input. getNextOrderNumberFor instead builds the sequence
 * name from a merchant id at run time. Each call opens its own connection and closes it before
 * returning, while the connection, statement and result map live in instance fields that every
 * call overwrites.
 */
package utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class GenerateIDs {
	private DataSource ds;
	private Connection connection = null;

	public static final String DATASOURCE = "jdbc/pims";

	// Constants to find next value to be used for various tables IDs:

	public static final String ACCOUNTID            = "SELECT NEXTVAL('account_ids')";
	/**
	 * Each constant is passed unchanged to getNextValFor, which reads the sequence value from the
	 * first column of the single result row.
	 */
	public static final String FLIGHTCHANGEID       = "SELECT NEXTVAL('flightchange_ids')";
	public static final String AIRLINEID            = "SELECT NEXTVAL('airline_ids')";
	public static final String AIRLINECLASSESID     = "SELECT NEXTVAL('airlineclasses_ids')";
	public static final String CARGROUPID           = "SELECT NEXTVAL('cargroup_ids')";
	public static final String MEMBERID             = "SELECT NEXTVAL('member_ids')";
	public static final String MERCHANTID           = "SELECT NEXTVAL('merchant_ids')";
	public static final String CONTACTID            = "SELECT NEXTVAL('contact_ids')";
	public static final String ERRORID              = "SELECT NEXTVAL('error_ids')";
	public static final String TRAVELSUPPLIERID     = "SELECT NEXTVAL('travelsupplier_ids')";
	public static final String EMPLOYEEID           = "SELECT NEXTVAL('employee_ids')";
	public static final String TRIPID               = "SELECT NEXTVAL('trip_ids')";
	public static final String BOOKINGID            = "SELECT NEXTVAL('booking_ids')";
	public static final String PAYMENTID            = "SELECT NEXTVAL('payment_ids')";
	public static final String INVOICEID            = "SELECT NEXTVAL('invoice_ids')";
	public static final String SHOPPERID            = "SELECT NEXTVAL('shopper_ids')";
	public static final String REWARDSTRANSACTIONID = "SELECT NEXTVAL('rewardstransaction_ids')";
	public static final String AMEXSTATEMENTID      = "SELECT NEXTVAL('amexstatement_ids')";
	public static final String RENTALID             = "SELECT NEXTVAL('rental_ids')";
	public static final String FLIGHTID             = "SELECT NEXTVAL('flight_ids')";
	public static final String TRANSACTIONID        = "SELECT NEXTVAL('transaction_ids')";
	public static final String TRAVELAGENCYID       = "SELECT NEXTVAL('travelagency_ids')";
	public static final String TRAVELAGENTID        = "SELECT NEXTVAL('travelagent_ids')";
	public static final String PROGRAMID            = "SELECT NEXTVAL('program_ids')";
	public static final String REWARDSPROGRAMID     = "SELECT NEXTVAL('rewardsprogram_ids')";	
	public static final String GROUPID              = "SELECT NEXTVAL('group_ids')";
	public static final String BLANKETROYALTIESID   = "SELECT NEXTVAL('blanketroyalties_ids')";
	public static final String REVERSALID           = "SELECT NEXTVAL('reversal_ids')";
	public static final String FLIGHTREQUESTID      = "SELECT NEXTVAL('flightrequest_ids')";
	public static final String ACCOMREQUESTID       = "SELECT NEXTVAL('accomrequest_ids')";
	public static final String CARHIREREQUESTID     = "SELECT NEXTVAL('carhirerequest_ids')";
	public static final String OTHERREQUESTID       = "SELECT NEXTVAL('otherrequest_ids')";
	public static final String CARDPAYMENTID        = "SELECT NEXTVAL('cardpayment_ids')";
	public static final String IMAGEID              = "SELECT NEXTVAL('image_ids')";
	public static final String ADMINID              = "SELECT NEXTVAL('admin_ids')";
	public static final String BRANCHID             = "SELECT NEXTVAL('branch_ids')";
	public static final String SOURCEID             = "SELECT NEXTVAL('source_ids')";	
	public static final String KCMEMBERSHIPID       = "SELECT NEXTVAL('kcmembership_ids')";
	public static final String REGISTRATIONID       = "SELECT NEXTVAL('registration_ids')";
	public static final String EVENTID              = "SELECT NEXTVAL('event_ids')";
	public static final String RESERVATIONID        = "SELECT NEXTVAL('reservation_ids')";
	public static final String COLISIONID	        = "SELECT NEXTVAL('collision_ids')";		
	public static final String KCCARDMEMBERSHIPID	= "SELECT NEXTVAL('KCCARDMEMBERSHIPIDS')"; 
	public static final String GUESTEMPLOYEEID	    = "SELECT NEXTVAL('GUEST_EMPLOYEE_ID')";
	public static final String NEWHOTELID           = "SELECT NEXTVAL('NEW_HOTEL_ID')";
	public static final String CARDHISTID			= "SELECT NEXTVAL('CARDHIST_ID')";	
	public static final String XMLPACKETID			= "SELECT NEXTVAL('XMLPACKET_ids')";
	public static final String BATCHPAYMENTREQUESTID	= "SELECT NEXTVAL('BATCHPAYMENTREQUEST_ids')";
	public static final String MERCHANTPAYMENTREQUESTID	= "SELECT NEXTVAL('MERCHANTPAYMENTREQUEST_ids')";
	public static final String AUTHORIZATIONTABLE_IDS = "SELECT NEXTVAL('AUTHORIZATIONTABLE_ids')";
	public static final String HOTEL_IDS			= "SELECT NEXTVAL('HOTEL_ids')";
	public static final String HOTELDETAILS_IDS	= "SELECT NEXTVAL('HOTELDETAILS1_ids')";
	public static final String TEMPORDERNUMS_IDS	= "SELECT NEXTVAL('TEMPORDERNUMS_ids')";
	public static final String TRAVRES_IDS		= "SELECT NEXTVAL('TRAVRES_ids')";

	public static final String FLIGHTGRP_IDS = "SELECT NEXTVAL('FLIGHTGRP_ids')";
	public static final String FLIGHTCANCEL_IDS = "SELECT NEXTVAL('FLIGHTCANCEL_ids')";
	public static final String FLIGHTGRPINVMAP_IDS = "SELECT NEXTVAL('FLIGHTGRPINVMAP_ids')";
	public static final String LINEITEMS_IDS = "SELECT NEXTVAL('LINEITEMS_ids')";
	public static final String LINEITEMTYPE_IDS = "SELECT NEXTVAL('LINEITEMTYPE_ids')";
	public static final String CCDETAILS_IDS = "SELECT NEXTVAL('CCDETAILS_ids')";

	public static final String INVOICE_STATEMENT_MAP_ID = "SELECT NEXTVAL('invstatmap_ids')";
	public static final String ITINERARY_ID = "SELECT NEXTVAL('itinerary_ids')";
	public static final String FLIGHTGROUPCOLLECTION_ID = "SELECT NEXTVAL('FLIGHTGROUPCOLLECTION_ids')";

	public static final String TRIPTRAVMAP_ID = "SELECT NEXTVAL('TRIPTRAVMAP_ids')";
	public static final String STATEMENT_ID = "SELECT NEXTVAL('statement_ids')";
	public static final String STATEMENT_HEADER_ID = "SELECT NEXTVAL('statement_header_ids')";
	public static final String STATEMENT_AIRLINE_ID = "SELECT NEXTVAL('statement_airline_ids')";
	public static final String TRIPNOTES_ID = "SELECT NEXTVAL('TRIPNOTES_ids')";
	public static final String ADDRESS_ID = "SELECT NEXTVAL('ADDRESS_ids')";
	public static final String TELEPHONE_ID = "SELECT NEXTVAL('TELEPHONE_ids')";

	public static final String CONTACTDETAILSTYPE_ID = "SELECT NEXTVAL('CONTACTDETAILSTYPE_ids')";
	public static final String TRIPTRAVELLERMAPACCOMODATIONLINK_ID = "SELECT NEXTVAL('TRIPTRAVELLERMAPACCOMODATIONLINK_ids')";

	public static final String TRIPFEE_ID = "SELECT NEXTVAL('TRIPFEE_ids')";

	public static final String OTHERITEMS_ID = "SELECT NEXTVAL('OTHERITEMS_ids')";
	
	public static final String LOB_ID = "SELECT NEXTVAL('LOB_ids')";
	
	public static final String EXTERNAL_VEHICLE_INVOICE_HEADER_ID =  "SELECT NEXTVAL('EXTERNAL_VEHICLE_INVOICE_HEADER_ids')";
	
	public static final String EXTERNAL_VEHICLE_INVOICE_DETAIL_ID =  "SELECT NEXTVAL('EXTERNAL_VEHICLE_INVOICE_DETAIL_ids')";

	public static final String EXTERNAL_VEHICLE_INVOICE_LINE_ID =  "SELECT NEXTVAL('EXTERNAL_VEHICLE_INVOICE_LINE_ids')";
	
	public static final String EXTERNAL_VEHICLE_INVOICE_LINE_CODE_ID =  "SELECT NEXTVAL('EXTERNAL_VEHICLE_INVOICE_LINE_CODE_ids')";

	public static final String TRAVELLER_PROFILE_ID =  "SELECT NEXTVAL('TRAVELLER_PROFILE_ids')";

	/**
	 * Reads the same sequence as TRAVELLER_PROFILE_ID, so values taken through either constant
	 * come from one shared series.
	 */
	public static final String TRAVELLER_PROFILE_LINKAGE_ID =  "SELECT NEXTVAL('TRAVELLER_PROFILE_ids')";
	
	public static final String ADMINISTRATOR_ADMINID        = "SELECT NEXTVAL('administrator_ids')";
	
	public static final String ERESCANCEL_ID	= "SELECT NEXTVAL('erescancel_ids')";
	public static final String HOTELIMAGES_ID	= "SELECT NEXTVAL('hotelimages_ids')";
	public static final String LINK_ID	= "SELECT NEXTVAL('link_ids')";

	
	/**
	 * Holds the statement most recently prepared; the outer finally of getNextValFor and the tail
	 * of getNextOrderNumberFor close whatever it refers to.
	 */
	private PreparedStatement sqlStatement = null;
	ResultSet rs = null;
	/**
	 * Replaced by a new map on every getNextValFor call and handed to the caller, so a map already
	 * returned is not changed by later calls.
	 */
	HashMap unique_ids = null;

	private static final Logger logger = Logger.getLogger(GenerateIDs.class);

	/**
	 * Runs one sequence query by wrapping it in a one-element array, so the batch result holds
	 * only the key Integer 1.
	 */
	public Long getNextValFor(String singleVal) throws SQLException{

		String oneValArray[] = new String[1];
		oneValArray[0] = singleVal;

		HashMap hm = getNextValFor(oneValArray);
		// Key 1 matches array position 0 because the batch method stores each value at index plus
		// one.
		return (Long) hm.get(new Integer(1));
	}

	/**
	 * Runs the queries in array order and maps 1 to the first value, 2 to the second and so on;
	 * for {ACCOUNTID, TRIPID} the map is {1=next account value, 2=next trip value}. An empty array
	 * returns an empty map but still opens and closes a connection.
	 */
	public HashMap getNextValFor(String tableArray[]) throws SQLException {

		unique_ids = new HashMap();

		DatabaseOperations databaseOperations = new DatabaseOperations();
		// Taken before the try, so if getConnection throws, its exception reaches the caller with
		// nothing to close.
		connection = databaseOperations.getConnection();
		
		try {
			for (int i = 0; i<tableArray.length; i++){
				// A new statement is prepared per query and closed in the inner finally before the
				// next iteration, so at most one is open at a time.
				sqlStatement = connection.prepareStatement(tableArray[i]);
				logger.debug("Query in Generate ID's = " +  tableArray[i]);
				// If executeQuery throws, the inner try is never entered; the outer finally then
				// closes this statement and the connection.
				ResultSet rs = sqlStatement.executeQuery();
				try {
					// The return of next() is not checked; a query yielding no row makes getString
					// throw SQLException, which reaches the caller after both finally blocks run.
					rs.next();
					// The value is read as text and parsed, so a non-numeric column ends the loop
					// with NumberFormatException; any exception here leaves the caller with no map
					// for values already drawn.
					unique_ids.put(new Integer(i+1), new Long(Long.parseLong(rs.getString(1))));
				} finally {
					rs.close();
					sqlStatement.close();
				}
			}
		} finally {
			// Closes a statement left open when executeQuery threw; after a normal loop the
			// statement is already closed, and under JDBC closing it again has no effect.
			if (sqlStatement != null) {
				sqlStatement.close();
			}

			if (connection != null) {
				connection.close();
			}
		}

		return unique_ids;
	}

	/**
	 * Order numbers are per merchant.
	 */
	public Long getNextOrderNumberFor(Long merchantId) throws Exception {
		
		Long orderNumber = null;

		DatabaseOperations databaseOperations = new DatabaseOperations();
		connection = databaseOperations.getConnection();
		
		String sqlStat = null;
		// The id's digits name the sequence: merchant 1234 uses COMPANY_ORDER_ID_1234, and with
		// the minus sign removed -1234 maps to that same name.
		String companyId = String.valueOf(merchantId);
		// replace -'s that are in merchantId
		companyId = companyId.replaceAll("-", "");

		try {
			sqlStat = "SELECT NEXTVAL('COMPANY_ORDER_ID_" + companyId + "')";	
			sqlStatement = connection.prepareStatement(sqlStat);
			ResultSet rs = sqlStatement.executeQuery();
			// No row, or a sequence that does not exist, raises SQLException, which the catch
			// below turns into a null result.
			rs.next();
			orderNumber = new Long(rs.getLong(1));

		} catch (SQLException e) {
			// on failure the order number stays null
		}
		
		

		// Runs after success and after a caught SQLException alike, so the null-returning path
		// also releases the statement and connection.
		if (sqlStatement != null) {
			sqlStatement.close();
		}

		if (connection != null) {
			connection.close();
		}

		// Null means no number could be drawn; callers must check before unboxing.
		return orderNumber;

	}

}
