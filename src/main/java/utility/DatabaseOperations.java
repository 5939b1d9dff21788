/*
 * Runs read-only lookup queries, plus one update, against the relational database behind the JNDI
 * data source "jdbc/pims", and converts the results into drop-down lists, single values, maps and
 * a contact object. Every public query goes through getConnection, which finds the data source on
 * first use and stores it in a field shared by all later calls. Most public methods only build SQL
 * text and hand it to one of the private helpers. Each helper prepares the statement, binds any
 * String parameters in order, reads rows by column position or name, and finally releases the
 * statement and connection through tryClose.
 */
package utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.enterprise.context.ApplicationScoped;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.struts.util.LabelValueBean;

import utility.dataobjects.ContactObject;
import utility.dataobjects.DualObject;

@ApplicationScoped
public class DatabaseOperations {

	/**
	 * Set by the first successful getConnection call and reused afterwards, so the JNDI lookup
	 * happens only until it succeeds once.
	 */
	DataSource ds;

	/**
	 * getProvinceNames returns this vector instead of querying whenever it holds at least one
	 * element.
	 */
	Vector provinceNames = null;

	/**
	 * getHomeLanguages returns this vector instead of querying whenever it holds at least one
	 * element.
	 */
	Vector languages = null;

	/**
	 * getTitles returns this vector instead of querying whenever it holds at least one element.
	 */
	Vector titles = null;

	/**
	 * Read by position as columns 1 and 3, so the result depends on the column order of COUNTRY.
	 */
	public static final String getCountryNamesString = "SELECT * FROM COUNTRY ORDER BY PRINTABLE_NAME";

	public static final String getCarHireSuppliersString = "select * from merchants, carsupplier where merchants.merchant_id = carsupplier.merchantid order by company_name";

	public static final String getProvinceNamesString = "SELECT * FROM PROVINCE ORDER BY DESCRIPTION";

	public static final String getLanguagesString = "SELECT * FROM PREFLANG";

	public static final String getTitleString = "SELECT * FROM TITLE";

	public static final String getAirlinesString = "SELECT * FROM AIRLINES ORDER BY NAME";

	/**
	 * Ends at the equals sign; getCarGroupsByCarSupplierIDandStatus appends a placeholder and the
	 * remaining clauses.
	 */
	public static final String CarGroupsByCarSupplierIDString = "SELECT ID,DESCRIPTION FROM CARGROUPS WHERE CARSUPPLIERID = ";

	public static final String getFrequentTravellerProgramsString = "SELECT FTNCODE, PARTNERNAME, PROGRAMNAME FROM "
			+ "frequenttravellerprogs";

	public static final String getAdminTypesString = "SELECT * FROM ADMIN_TYPE";

	/**
	 * Ends at the equals sign; getProgramByName appends a placeholder, which is then bound to the
	 * program name.
	 */
	public static final String getProgramByNameString = "SELECT PROGRAMID FROM PROGRAM WHERE DESCRIPTION=";

	public static final String getTripFeeTypesString = "select * from tripFeeType order by name";

	// common getDataSource
	public Connection getConnection() throws SQLException {
		// The lookup runs only while no data source is stored, so a failed lookup is tried again
		// on the next call.
		if (ds == null) {
			try {
				InitialContext ctx = new InitialContext();
				ds = (DataSource) ctx.lookup("jdbc/pims");
				// A lookup that yields null is reported as a SQLException, as is a NamingException
				// (wrapped with its text), so callers only handle SQLException.
				if (ds == null)
					throw new SQLException(
							"Could not initialize DataSource in getConnection()");
			} catch (NamingException e) {

				throw new SQLException(
						"Could not initialize DataSource in getConnection(): "
								+ e);
			}
		}
		return ds.getConnection();
	}

	/**
	 * Runs the query and adds one DualObject per row, built from the two 1-based column positions
	 * in that order. The result is empty when no rows match.
	 */
	private Vector<DualObject> getTwoValuedObject(String queryString,
			int tablePositionOne, int tablePositionTwo) throws SQLException {

		Vector<DualObject> returnVector = new Vector<DualObject>();
		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try { // Standard Select Prep
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			ResultSet rs = sqlStatement.executeQuery();

			while (rs.next()) { // Fill the vector
				returnVector.add(new DualObject(rs.getString(tablePositionOne),
						rs.getString(tablePositionTwo)));
			}

			// Resources are closed here and again in finally; tryClose ignores any error from the
			// second close.
			if (sqlStatement != null)
				sqlStatement.close();
			if (connection != null)
				connection.close();
		} catch (SQLException e) {
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure.
			e.printStackTrace();
			throw e;
		} finally {
			tryClose(sqlStatement,connection);
		}

		return returnVector;
	}

	/**
	 * Same row mapping as getTwoValuedObject but into an ArrayList.
	 */
	public ArrayList<DualObject> getTwoValuedObjectArrayList(String queryString,
			int tablePositionOne, int tablePositionTwo) throws SQLException {

		ArrayList<DualObject> returnArrayList = new ArrayList<DualObject>();
		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try { // Standard Select Prep
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			ResultSet rs = sqlStatement.executeQuery();

			while (rs.next()) { // Fill the list
				returnArrayList.add(new DualObject(
						rs.getString(tablePositionOne), rs
								.getString(tablePositionTwo)));
			}

			if (sqlStatement != null)
				sqlStatement.close();
			if (connection != null)
				connection.close();
		} catch (SQLException e) {
			// A SQLException is not passed on: the rows gathered before the failure are returned,
			// which may be an empty list.
			return returnArrayList;
		} finally {
			tryClose(sqlStatement,connection);
		}

		return returnArrayList;
	}

	/**
	 * Shortcut for queries without placeholders; it passes an empty parameter array to the
	 * overload below.
	 */
	public ArrayList<LabelValueBean> getLabelValueBeanArrayList(String queryString,
			int tablePositionOne, int tablePositionTwo) throws SQLException {
		return getLabelValueBeanArrayList(queryString, tablePositionOne,
				tablePositionTwo, new String[0]);
	}

	// params are bound to the query's placeholders in order
	private ArrayList<LabelValueBean> getLabelValueBeanArrayList(String queryString,
			int tablePositionOne, int tablePositionTwo, String... params)
			throws SQLException {

		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try {
			ArrayList<LabelValueBean> returnArrayList = new ArrayList<LabelValueBean>();

			// Standard Select Prep
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			for (int i = 0; i < params.length; i++) {
				sqlStatement.setString(i + 1, params[i]);
			}
			ResultSet rs = sqlStatement.executeQuery();

			while (rs.next()) { // Fill the list
				// Struts LabelValueBean takes the label first, so column two becomes the label and
				// column one the value. For example, "select merchant_id, company_name" with
				// positions 1, 2 shows the company name and submits the merchant id.
				returnArrayList.add(new LabelValueBean(rs
						.getString(tablePositionTwo), rs
						.getString(tablePositionOne)));
			}

			connection.close();

			return returnArrayList;
		}finally{
			tryClose(sqlStatement,connection);
		}

	}

	// params are bound to the query's placeholders in order
	private Long getSingleLongValue(String queryString, String valueName,
			String... params) throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try {
			Long returnValue = null;
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			for (int i = 0; i < params.length; i++) {
				sqlStatement.setString(i + 1, params[i]);
			}

			ResultSet rs = sqlStatement.executeQuery();

			// Only the first row is read; any further rows are ignored.
			if (rs != null && rs.next()) {
				returnValue = new Long(rs.getLong(valueName));
			}

			return returnValue;
		} finally{
			tryClose(sqlStatement,connection);
		}
	}

	// params are bound to the query's placeholders in order
	private String getSingleStringValue(String queryString, String valueName,
			String... params) throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
			try {
				String returnValue = null;
				connection = getConnection();
				sqlStatement = connection.prepareStatement(queryString);
				for (int i = 0; i < params.length; i++) {
					sqlStatement.setString(i + 1, params[i]);
				}

				ResultSet rs = sqlStatement.executeQuery();

				if (rs != null && rs.next()) {
					returnValue = rs.getString(valueName);
				}

				sqlStatement.close();
				connection.close();
				return returnValue;
			} catch (Throwable e) {
				throw e;
			} finally {
				tryClose(sqlStatement,connection);
			}
	}

	/**
	 * Shortcut for queries without placeholders.
	 */
	private String[] getSingleRowAsStrings(String queryString, String[] columnNames)
			throws SQLException {
		return getSingleRowAsStrings(queryString, columnNames, new String[0]);
	}

	// params are bound to the query's placeholders in order
	private String[] getSingleRowAsStrings(String queryString, String[] columnNames,
			String... params) throws SQLException {
		// The array length follows columnNames. Entries stay null when no row matches.
		String[] returnValue = new String[columnNames.length];
		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try {
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			for (int i = 0; i < params.length; i++) {
				sqlStatement.setString(i + 1, params[i]);
			}
			ResultSet rs = sqlStatement.executeQuery();

			if (rs != null && rs.next()) {
				for (int i = 0; i < columnNames.length; i++) {
					returnValue[i] = rs.getString(columnNames[i]);
				}
			}
		} catch (SQLException e) {
			// The exception is rethrown as a new SQLException that keeps only the message.
			throw new SQLException(e.getMessage());
		} finally{
			tryClose(sqlStatement,connection);
		}
		return returnValue;
	}

	// params are bound to the query's placeholders in order
	private Integer getSingleIntegerValue(String queryString, String valueName,
			String... params) throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try {
			Integer returnValue = null;
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			for (int i = 0; i < params.length; i++) {
				sqlStatement.setString(i + 1, params[i]);
			}

			ResultSet rs = sqlStatement.executeQuery();

			if (rs != null && rs.next()) {
				returnValue = new Integer(rs.getInt(valueName));
			}

			sqlStatement.close();
			connection.close();

			return returnValue;
		}finally{
			tryClose(sqlStatement,connection);
		}
	}

	public String[] getTripDates(String tripID) throws SQLException {
		String queryString = "select start_date, end_date from trip where trip_id = ?";
		// Upper-case labels are used for the by-name lookup; JDBC matches column labels without
		// regard to case.
		String columnNames[] = { "START_DATE", "END_DATE" };

		String[] tripDates = getSingleRowAsStrings(queryString, columnNames, tripID);

		for (int i = 0; i < tripDates.length; i++) {
			// Keeps the first ten characters of each value, for example the yyyy-mm-dd part of a
			// timestamp string.
			tripDates[i] = tripDates[i].substring(0, 10);
		}

		return tripDates;
	}

	// creates list of Country Names
	public ArrayList<DualObject> getCountryNamesArrayList() throws SQLException {
		// Columns 1 and 3 of COUNTRY, in the PRINTABLE_NAME order set by the query. A query
		// failure produces a partial or empty list rather than an exception.
		return getTwoValuedObjectArrayList(getCountryNamesString, 1, 3);
	}

	public Vector<DualObject> getAdminTypes() throws SQLException {
		return getTwoValuedObject(getAdminTypesString, 1, 2);
	}

	// creates a list of Province for drop down list
	public Vector<DualObject> getProvinceNames() throws SQLException {
		if (provinceNames != null && provinceNames.size() > 0)
			return provinceNames;

		// The query result is returned directly and is not stored in provinceNames.
		return getTwoValuedObject(getProvinceNamesString, 1, 3);
	}

	// creates a list of Languages
	public Vector<DualObject> getHomeLanguages() throws SQLException {
		if (languages != null && languages.size() > 0)
			return languages;

		return getTwoValuedObject(getLanguagesString, 1, 3);
	}

	// creates a list of Title
	public Vector<DualObject> getTitles() throws SQLException {
		if (titles != null && titles.size() > 0)
			return titles;

		return getTwoValuedObject(getTitleString, 1, 2);
	}

	// creates list of Airlines
	public ArrayList getAirlines() throws SQLException {
			// The list holds DualObjects from columns 1 and 2 of AIRLINES, ordered by NAME; a
			// query failure yields a partial or empty list.
			return getTwoValuedObjectArrayList(getAirlinesString, 1, 2);
	}

	// Gets the car groups for a particular car supplier
	public ArrayList getCarGroupsByCarSupplierIDandStatus(
			String carSupplierID, Integer status) throws SQLException {
		// The supplier ID is bound to the placeholder and status is appended as text. A null
		// status therefore produces "status=null", which matches no rows. Each item shows
		// DESCRIPTION as its label and ID as its value.
		return getLabelValueBeanArrayList(CarGroupsByCarSupplierIDString
				+ "? and status=" + status
				+ " ORDER BY DESCRIPTION", 1, 2, carSupplierID);
	}

	// Gets the frequent traveller programs
	public ArrayList getFrequentTravellerPrograms() throws SQLException {
		ArrayList returnArrayList = new ArrayList();

		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			connection = getConnection();
			sqlStatement = connection.prepareStatement(getFrequentTravellerProgramsString);

			ResultSet rs = sqlStatement.executeQuery();

			while (rs.next()) { // Fill the list
				// Label is partner name and program name joined by a space; value is FTNCODE.
				returnArrayList.add(new LabelValueBean(rs.getString(2) + " "
						+ rs.getString(3), rs.getString(1)));
			}

			return returnArrayList;
		}finally{
			tryClose(sqlStatement,connection);
		}
	}

	// Gets the Travel Agents for the selected Agency
	public ArrayList getTravelAgentsByAgency(String travelAgencyId)
			throws SQLException {
		ArrayList travelagents = new ArrayList();
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try{
		connection = getConnection();
		String queryString = "select travelagent.agentid, contact.fname, "
				+ "contact.sname from travelagent, contact where "
				+ "travelagent.memberid = contact.member_id and "
				+ "TRAVELAGENCYID=?";

		sqlStatement = connection.prepareStatement(queryString);
		sqlStatement.setString(1, travelAgencyId);
		ResultSet rs = sqlStatement.executeQuery();

		while (rs.next()) {
			// Each entry pairs agentid with "fname sname"; a NULL name part appears as the text
			// null.
			String name = rs.getString("fname") + " " + rs.getString("sname");
			String id = rs.getString("agentid");
			travelagents.add(new DualObject(id, name));
		}

		return travelagents;
		}finally{
			tryClose(sqlStatement,connection);
		}
	}

	// Gets the name and surname of a travel agent
	public String[] getTravelAgentNameAndSurname(Long travelAgentID)
			throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			// Both entries stay null when no agent matches.
			String[] nameSurname = new String[2];

			connection = getConnection();
			String queryString = "select travelagent.agentid, contact.fname, "
					+ "contact.sname from travelagent, contact where "
					+ "travelagent.memberid = contact.member_id and "
					+ "travelagent.agentid = " + travelAgentID;

			sqlStatement = connection.prepareStatement(queryString);
			ResultSet rs = sqlStatement.executeQuery();

			if (rs.next()) {
				nameSurname[0] = rs.getString("fname");
				nameSurname[1] = rs.getString("sname");
			}

			return nameSurname;
		} finally {
			tryClose(sqlStatement,connection);
		}
	}

	/**
	 * Gets all corporate clients, without duplicate entries.
	 */
	public ArrayList getCorporateClientsListAdmin() throws SQLException {

		// DISTINCT removes rows repeated by the merchant/type join; each item shows the company
		// name and carries merchant_id as its value.
		String getCorpClientsString = "select distinct merchants.merchant_id, merchants.company_name from merchants, merchant_type where "
				+ "merchant_type.merchanttypeid = merchants.mer_type_id and "
				+ "merchant_type.description = 'Corporate Client' order by merchants.company_name asc ";
		return getLabelValueBeanArrayList(getCorpClientsString, 1, 2);
	}

	public ArrayList<LabelValueBean> getCorporateClientsList(String agencyID) throws SQLException {
		// Restricts the corporate clients to merchants linked to agencyID in agencycorporatelink;
		// agencyID is bound to the subquery placeholder.
		String getCorpClientsString = "select distinct merchants.merchant_id, merchants.company_name from merchants, merchant_type where "
				+ "merchant_type.merchanttypeid = merchants.mer_type_id and "
				+ "merchant_type.description = 'Corporate Client' and merchants.merchant_id in(select merchant_id from agencycorporatelink where agencycorporatelink.agencyid ="
				+ "?) order by merchants.company_name asc";

		return getLabelValueBeanArrayList(getCorpClientsString, 1, 2, agencyID);
	}

	/**
	 * Gets the corporate clients linked to the agency, with their URLs as
	 * values.
	 */
	public ArrayList getCorporateClientsListURI(String agencyID)
			throws SQLException {
		// Same filter as getCorporateClientsList(String) but with merchants.url as the item value.
		String getCorpClientsString = "select distinct merchants.url, merchants.company_name from merchants, merchant_type where "
				+ "merchant_type.merchanttypeid = merchants.mer_type_id and "
				+ "merchant_type.description = 'Corporate Client' and merchants.merchant_id in(select merchant_id from agencycorporatelink where agencycorporatelink.agencyid ="
				+ "?) order by merchants.company_name asc";

		return getLabelValueBeanArrayList(getCorpClientsString, 1, 2, agencyID);
	}

	public ArrayList getCorporateClientsList() throws SQLException {
		// Same rows as getCorporateClientsListAdmin; the default ascending order makes the
		// explicit asc there equivalent.
		String getCorpClientsString = "select distinct merchants.merchant_id, merchants.company_name from merchants, merchant_type where "
				+ "merchant_type.merchanttypeid = merchants.mer_type_id and "
				+ "merchant_type.description = 'Corporate Client' order by merchants.company_name";

		return getLabelValueBeanArrayList(getCorpClientsString, 1, 2);
	}

	public Integer getMemberTypeByName(String typeName) throws SQLException {
		String queryString = "select memberTypeID from membertype where "
				+ "description = ?";

		// Null when no member type has this description.
		return getSingleIntegerValue(queryString, "memberTypeID", typeName);
	}

	// Gets a list of car hire suppliers
	public Vector getCarHireSuppliers() throws SQLException {
		// Columns 1 and 2 of the merchants/carsupplier join, ordered by company name; errors are
		// printed and rethrown.
		return getTwoValuedObject(getCarHireSuppliersString, 1, 2);
	}

	// Gets the car Supplier Id by the name
	public Long getCarHireSupplierIDByName(String supplierName)
			throws SQLException {
		String queryString = "select merchant_id from merchants where "
				+ "company_name = ?";
		// Two lookups in sequence: the merchant id found by name is appended to the second query.
		// If no merchant matches, the text becomes "merchantid = null", which matches no row, so
		// the method returns null.
		queryString = "select carsupplierid from carsupplier where merchantid = "
				+ getSingleLongValue(queryString, "MERCHANT_ID", supplierName);

		return getSingleLongValue(queryString, "CARSUPPLIERID");
	}

	// Gets the list of trip fees
	public ArrayList getTrippFeeTypeIds() throws SQLException {
		// Each item shows column 2 of tripFeeType as its label and column 1 as its value, ordered
		// by name.
		return getLabelValueBeanArrayList(getTripFeeTypesString, 1, 2);
	}

	// Gets program id from name
	public Long getProgramByName(String programName) throws SQLException {
		// Appending the placeholder yields "...WHERE DESCRIPTION=?", and programName is bound to
		// it.
		String queryString = getProgramByNameString + "?";
		return getSingleLongValue(queryString, "PROGRAMID", programName);
	}

	public Long getAccountTypeByName(String accTypeName) throws SQLException {
		String queryString = "select accounttypeid from accounttype where description=?";
		return getSingleLongValue(queryString, "accounttypeid", accTypeName);
	}

	// Gets the booking engine login details for the agency and company
	public HashMap<String, String> getAPILoginDetails(Long travelAgencyID, Long companyID,
			Long bookingEngineID) throws CreateException, SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			// Left empty when no row matches.
			HashMap<String, String> loginDetails = new HashMap<String, String>();

			connection = getConnection();
			// The three IDs are appended as text, so a null ID becomes the literal null and
			// matches no row.
			String qString = "SELECT * FROM TAENGINELOGIN WHERE TRAVELAGENCYID="
					+ travelAgencyID
					+ " AND BOOKINGENGINEID="
					+ bookingEngineID
					+ " AND COMPANYID=" + companyID;

			sqlStatement = connection.prepareStatement(qString);

			ResultSet rs = sqlStatement.executeQuery();

			// Every row writes the same keys, so when several rows match only the last row's
			// values remain.
			while (rs.next()) { // Fill the map
				loginDetails.put("TRAVELAGENCYID", rs.getString("TRAVELAGENCYID"));
				loginDetails.put("BOOKINGENGINEID", rs.getString("BOOKINGENGINEID"));
				loginDetails.put("USERNAME", rs.getString("USERNAME"));
				loginDetails.put("PASSWORD", rs.getString("PASSWORD"));
				loginDetails.put("LOGINID", rs.getString("LOGINID"));
				loginDetails.put("LOGINPASSWORD", rs.getString("LOGINPASSWORD"));
				loginDetails.put("OTHER", rs.getString("OTHER"));
				loginDetails.put("CORPORATEID", rs.getString("CORPORATEID"));
				loginDetails.put("COMPANYID", rs.getString("COMPANYID"));
			}
			return loginDetails;
		} finally {
			tryClose(sqlStatement,connection);
		}
	}

	// Gets the merchant ID of a car supplier by company name
	public Long getCarSupplierID(String companyName) throws SQLException {
		// Returns the merchant id of the named company only when it has a carsupplier row.
		String queryString = "select merchants.merchant_id as mid from merchants,carsupplier "
				+ "where company_name = ? "
				+ "and carsupplier.merchantid=merchants.merchant_id";
		return getSingleLongValue(queryString, "mid", companyName);
	}

	// Gets car supplier ID by name.
	public Long getCarSupplierIDByName(String companyName) throws SQLException {
		// Same join as getCarSupplierID but returns the carsupplier id, aliased to mid so the
		// helper can read it by that name.
		String queryString = "select carsupplier.carsupplierid as mid from merchants,carsupplier "
				+ "where company_name = ? "
				+ "and carsupplier.merchantid=merchants.merchant_id";
		return getSingleLongValue(queryString, "mid", companyName);
	}

	// Gets the corporate merchant ID for the trip
	public Long getCorpMerchantID(Long tripID) throws CreateException,
			SQLException {
		// Reads company_id from the trip row; null when the trip does not exist.
		String queryString = "select * from trip where trip_id = " + tripID;

		return getSingleLongValue(queryString, "company_id");
	}

	// Gets an e-mail template by ID, or an error text if it can't be read
	public String getEmailTemplate(Integer emailTemplateID)
			throws CreateException, SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		String template;
		try {
			connection = getConnection();
			String queryString = "select template from emailtemplate where templateID = "
					+ emailTemplateID;

			sqlStatement = connection.prepareStatement(queryString);

			ResultSet rs = sqlStatement.executeQuery();

			// When no row exists, getString fails, and the catch below turns that failure into the
			// error text.
			rs.next();
			template = rs.getString("template");
		} catch (Exception exception) {
			// Any exception, including a missing template or a failed connection, is printed and
			// answered with this fixed text instead of being thrown.
			String errorTemplate = "This is an error message whilst sending mail. please contact administrator.";
			exception.printStackTrace();
			return errorTemplate;
		} finally{
			tryClose(sqlStatement,connection);
		}

		return template;
	}

	// Gets the image associated with the specified member ID
	public String getimageLocation(Long memberID) throws SQLException {
		// The member ID is appended as text; null is returned when the member has no image row.
		String queryString = "select filename from images where memberid = "
				+ memberID;

		return getSingleStringValue(queryString, "filename");
	}

	// Gets the ID of the car group for the supplier
	public Long getCarGroupIDForSupplier(String carGroupName, String supplierName)
			throws SQLException {
		// getCarHireSupplierIDByName runs first, so its result is part of this SQL text before
		// carGroupName is bound to ID.
		String queryString = "select GROUPID from CARGROUPS where ID = ?"
				+ " and CARSUPPLIERID = "
				+ getCarHireSupplierIDByName(supplierName);
		return getSingleLongValue(queryString, "GROUPID", carGroupName);
	}

	// Gets the Name of the hotel
	public String getHotelName(String hotelCode) throws SQLException {
		String queryString = "select HOTELNAME from HOTELDETAILS where HOTELCODE = ?";
		return getSingleStringValue(queryString, "HOTELNAME", hotelCode);
	}

	// Gets the Booking Engine ID from name
	public Long getBookingEngineIDByName(String bookingEngineName)
			throws SQLException {
		// ENGINEID is read from the first row whose NAME matches.
		String queryString = "select * from BOOKINGENGINE where NAME = ?";
		return getSingleLongValue(queryString, "ENGINEID", bookingEngineName);
	}

	// Gets the car resNumber and booking engine name from carRentalID.
	public HashMap getCarResNumberAndSupplierFromRentalID(Long carRentalID)
			throws SQLException {
		String queryString = "select c.reservationnumber, name from carrental as c, "
				+ " reservation as r, bookingengine as b"
				+ " where c.rentalid="
				+ carRentalID
				+ " and r.reservationid = c.reservationid and b.engineid=r.bookingengineid";
		// Filled with both keys only when a row is found; otherwise the map is returned empty.
		HashMap returnValue = new HashMap(2);
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			connection = getConnection();
			sqlStatement = connection.prepareStatement(queryString);
			ResultSet rs = sqlStatement.executeQuery();

			if (rs != null && rs.next()) {
				// Read by position: column 1 is reservationnumber and column 2 is the engine name.
				returnValue.put("reservationNumber", rs.getString(1));
				returnValue.put("bookingEngineName", rs.getString(2));
			}
		} finally{
			tryClose(sqlStatement,connection);
		}

		return returnValue;
	}

	public Long getTripID(String orderNumber) throws SQLException {
		String queryString = "select trip_ID from trip "
				+ "where trip.travel_order_num = ?";
		// Null when no trip has this order number.
		return getSingleLongValue(queryString, "TRIP_ID", orderNumber);
	}

	public String getOrderNumber(String tripID) throws SQLException {
		String queryString = "select travel_order_num from trip "
				+ "where trip.trip_id = ?";
		// tripID is bound as a string and compared with trip_id.
		return getSingleStringValue(queryString, "travel_order_num", tripID);
	}

	public String getTitleFromTitleID(Integer titleID) throws SQLException {
		String queryString = "select title_name from title where title_id = "
				+ titleID;

		// Null when the title ID has no row.
		return getSingleStringValue(queryString, "title_name");
	}

	public ContactObject getContactDetails(Long tripID) throws SQLException {
		// get the contact details of the employee on the trip
		ContactObject contactObject = new ContactObject();

		Connection connection = null;
		PreparedStatement sqlStatement = null;

		try {
			connection = getConnection();

			// Walks trip to employee to contact, so the contact found is the one belonging to the
			// trip's employee.
			String queryString = " select contact.* from contact, employee,"
					+ " trip where trip.trip_id = " + tripID
					+ " and trip.employee_id = employee.employee_id "
					+ "and employee.member_id = contact.member_id";

			sqlStatement = connection.prepareStatement(queryString);

			ResultSet rs = sqlStatement.executeQuery();

		// Only the first matching contact is copied; with no match the new ContactObject is
		// returned with none of its setters called.
		if (rs.next()) {
				contactObject.setContact_id(rs.getLong("CONTACT_ID"));
				contactObject.setCell(rs.getString("CELL"));
				contactObject.setTelephone(rs.getString("TELEPHONE"));
				contactObject.setWorkTelephone(rs.getString("WORKPHONE"));
				contactObject.setFname(rs.getString("FNAME"));
				contactObject.setSname(rs.getString("SNAME"));
				contactObject.setEmail(rs.getString("EMAIL"));
				contactObject.setTravellerIdNumber(rs.getString("IDNUMBER"));
				contactObject.setMember_id(rs.getLong("MEMBER_ID"));
				// A NULL title_id is stored as 0; any other value is parsed from its string form.
				if (rs.getString("title_id") != null)
				contactObject.setTitle_id(new Integer(rs.getString("title_id")));
				else
				contactObject.setTitle_id(new Integer(0));
			}

			// Closing the connection here and again in tryClose is harmless, since closing an
			// already closed JDBC connection has no effect.
			connection.close();
	      } catch (Exception e) {
			// Every failure, including a title_id that does not parse, becomes a SQLException with
			// no message, and the original cause is not kept.
			throw new SQLException();
		} finally{
			tryClose(sqlStatement,connection);
		}

		return contactObject;
	}

	// Gets the Company name.
	public String getCompanyName(Long merchantID) throws SQLException {
		String queryString = "select * from merchants where merchant_id = "
				+ merchantID;
		return getSingleStringValue(queryString, "company_name");
	}

	public Long getCarHireReservationID1(String bookingReferenceNumber,
			String tripID) throws CreateException, SQLException {
		String queryString = "select carrental.reservationID from carrental,reservation where "
				+ "carrental.reservationID = reservation.reservationID and "
				+ "carrental.reservationnumber = ? "
				+ "and reservation.trip_id=?";
		// Parameters are bound in order: the booking reference number to the first placeholder,
		// the trip ID to the second.
		return getSingleLongValue(queryString, "reservationID", bookingReferenceNumber, tripID);
	}

	public String getCarLocation(String carLocationCode)
			throws CreateException, SQLException {

		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			connection = getConnection();
			// Stays null when the location code is not found.
			String carLocationName = null;
			String queryString = "select LOCATIONNAME from AVISLOCATION where LOCATIONCODE = ?";

			sqlStatement = connection.prepareStatement(queryString);
			sqlStatement.setString(1, carLocationCode);
			ResultSet rs = sqlStatement.executeQuery();

			if (rs.next()) {
				carLocationName = rs.getString("LOCATIONNAME");
			}

			return carLocationName;
		} finally{
			tryClose(sqlStatement,connection);
		}
	}

	public void updateCarRentalWithCarSuppliertype(Long carhireId)
			throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		try {
			connection = getConnection();
			// Sets carsuppliertype to 1 on the rental row with this ID; a null ID matches no row
			// and updates nothing.
			String updateString = "update carRental set carsuppliertype = 1 where rentalid= "
					+ carhireId;

			sqlStatement = connection.prepareStatement(updateString);
			sqlStatement.executeUpdate();
		} finally{
			// Resources are closed in argument order, here the connection first and then the
			// statement.
			tryClose(connection,sqlStatement);
		}
	}

       // Closes each non-null resource, ignoring any error on close
       public static void tryClose(AutoCloseable ... resource) {

            // Guards against a null array passed explicitly; a call with no arguments gives an
            // empty array and does nothing.
            if (resource != null) {
                for (AutoCloseable res : resource) {
                    if (res != null) {
                        try {
                            // Each close runs in its own try, so a failure on one resource does
                            // not stop the others from being closed.
                            res.close();
                        } catch (Exception e) {
                        }
                    }
                }
            
            }


        }


}
