/*
 * Builds a travel agency booking report from three SQL queries, for flights, accommodation and car
 * hire, whose text and parameter positions come from the DatabaseQuery resource bundle. All the
 * static getReport overloads pass into getReportObject on a shared instance, with null for the
 * filters they omit. getReportObject picks a query variant from which of company, travel agent and
 * date range are given, and binds the same values at the same positions in all three statements.
 * It then runs the queries the type asks for and sums costs and counts per category into one
 * TravelAgencyTotalReportObject, using a fresh connection that it closes before returning.
 */
package utility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import utility.dataobjects.reportingobjects.TravelAgencyTotalReportObject;
import utility.dataobjects.reportingobjects.TravelAgentReportUnitObject;
import utility.dataobjects.reportingobjects.TravelAgentReportUnitObjects;

public class TravelAgentReportingOperations {
	private static DataSource ds;
	private static Connection connection = null;
	public static final String DATASOURCE = "jdbc/pims";
	
	
	/**
	 * Created on first use by getSingleton. The instance has no fields of its own, so each report
	 * depends only on its arguments and a new connection.
	 */
	private static TravelAgentReportingOperations singleton = null;
	
	private static TravelAgentReportingOperations getSingleton() {
		if(singleton == null) {
			singleton = new TravelAgentReportingOperations();
		}
		
		return singleton;
	}
	
	
	//All dates
	public static TravelAgencyTotalReportObject getReport(Long travelAgencyID, String type, Long companyID) throws SQLException {
		return getSingleton().getReportObject(travelAgencyID, null, null, null, type, companyID);
	}
	
	/**
	 * Agency-wide report for a date range. start and end must both be set, or both be null, for
	 * any query variant to be chosen.
	 */
	public static TravelAgencyTotalReportObject getReport(Long travelAgencyID, Timestamp start, Timestamp end, String type, Long companyID) throws SQLException {
		return getSingleton().getReportObject(travelAgencyID, null, start, end, type, companyID);
	}
	
	//All dates
	public static TravelAgencyTotalReportObject getReport(Long travelAgencyID, Long travelAgentID, String type, Long companyID) throws SQLException {
		return getSingleton().getReportObject(travelAgencyID, travelAgentID, null, null, type, companyID);
	}
	
	/**
	 * Most specific form, covering agency, one agent and a date range; each other overload is this
	 * call with some arguments null.
	 */
	public static TravelAgencyTotalReportObject getReport(Long travelAgencyID, Long travelAgentID, Timestamp start, Timestamp end, String type, Long companyID) throws SQLException {
		return getSingleton().getReportObject(travelAgencyID, travelAgentID, start, end, type, companyID);
	}
	
	
	
	
	/**
	 * Null arguments act as absent filters: companyID and travelAgentID each switch to a different
	 * set of query keys, and the dated variants are used only when start and end are both set. A
	 * type of null or "all" runs all three queries; otherwise only the one matching "Flight",
	 * "Accommodation" or "Car Hire" exactly is run.
	 */
	public TravelAgencyTotalReportObject getReportObject(Long travelAgencyID, Long travelAgentID, Timestamp start, Timestamp end, String type, Long companyID) throws SQLException {
		TravelAgencyTotalReportObject taTotalReportObject = new TravelAgencyTotalReportObject();
		
		PreparedStatement carSqlStatement = null;
		PreparedStatement flightSqlStatement = null;
		PreparedStatement accommSqlStatement = null;
		Connection connection = null;
		
		try {
			DatabaseOperations databaseOperations = new DatabaseOperations();
			connection = databaseOperations.getConnection();
			
			// Query text and parameter indexes are read from this bundle through this class's
			// loader. A missing key throws MissingResourceException, which is unchecked and passes
			// the SQLException handler, but finally still closes the connection already opened.
			ResourceBundle rb = ResourceBundle.getBundle("DatabaseQuery", Locale.getDefault(), this.getClass().getClassLoader());
			
			String carQueryString = "";
			String accommQueryString = "";
			String flightQueryString = "";
			
			// parameter positions in the queries; -1 means the parameter is not used
			int travelAgencyPos = -1;
			int travelAgentPos = -1;
			int startPos = -1;
			int endPos = -1;
			int companyPos = -1;
			
			// Four branches, by company and by agent, each split by dates; the key parts
			// nodates/dates, travelagentspecific and company name the variant. The positions are
			// 1-based JDBC parameter indexes parsed from the bundle. For example, if a dated
			// agency variant gave travelagencypos 1, startdatepos 2 and enddatepos 3, the agency
			// id, start and end would be bound in that order.
			if(companyID == null) {
				if(travelAgentID == null) {
					if(start == null && end == null) {
						carQueryString = rb.getString("report.travelagency.car.nodates.query");
						accommQueryString = rb.getString("report.travelagency.accomm.nodates.query");
						flightQueryString = rb.getString("report.travelagency.flight.nodates.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagencypos"));
					} else if(start != null && end != null) {
						taTotalReportObject.setStartDate(start);
						taTotalReportObject.setEndDate(end);
						
						carQueryString = rb.getString("report.travelagency.car.dates.query");
						accommQueryString = rb.getString("report.travelagency.accomm.dates.query");
						flightQueryString = rb.getString("report.travelagency.flight.dates.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.dates.travelagencypos"));
						startPos = new Integer(rb.getString("report.travelagency.all.dates.startdatepos"));
						endPos = new Integer(rb.getString("report.travelagency.all.dates.enddatepos"));
					}
				} else {
					// Recorded before the name lookup, so the report still holds the agent id if
					// the lookup fails.
					taTotalReportObject.setTravelAgentID(travelAgentID);
					
					try {
						// Any failure here is swallowed, including an array shorter than two, and
						// the report is then built without the agent's name.
						String[] nameSurname = databaseOperations.getTravelAgentNameAndSurname(travelAgentID);
						
						taTotalReportObject.setTravelAgentName(nameSurname[0]);
						taTotalReportObject.setTravelAgentSurname(nameSurname[1]);
					} catch (Exception e) {
						
					}
					
					
					if(start == null && end == null) {
						carQueryString = rb.getString("report.travelagency.car.nodates.travelagentspecific.query");
						accommQueryString = rb.getString("report.travelagency.accomm.nodates.travelagentspecific.query");
						flightQueryString = rb.getString("report.travelagency.flight.nodates.travelagentspecific.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagentspecific.travelagencypos"));
						travelAgentPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagentspecific.travelagentpos"));
					} else if(start != null && end != null) {
						taTotalReportObject.setStartDate(start);
						taTotalReportObject.setEndDate(end);
						
						carQueryString = rb.getString("report.travelagency.car.dates.travelagentspecific.query");
						accommQueryString = rb.getString("report.travelagency.accomm.dates.travelagentspecific.query");
						flightQueryString = rb.getString("report.travelagency.flight.dates.travelagentspecific.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.travelagencypos"));
						startPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.startdatepos"));
						endPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.enddatepos"));
						travelAgentPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagentspecific.travelagentpos"));
					}
				}
			} else {
				if(travelAgentID == null) {
					if(start == null && end == null) {
						carQueryString = rb.getString("report.travelagency.car.nodates.company.query");
						accommQueryString = rb.getString("report.travelagency.accomm.nodates.company.query");
						flightQueryString = rb.getString("report.travelagency.flight.nodates.company.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.nodates.company.travelagencypos"));
						companyPos = new Integer(rb.getString("report.travelagency.all.nodates.company.companypos"));
					} else if(start != null && end != null) {
						taTotalReportObject.setStartDate(start);
						taTotalReportObject.setEndDate(end);
						
						carQueryString = rb.getString("report.travelagency.car.dates.company.query");
						accommQueryString = rb.getString("report.travelagency.accomm.dates.company.query");
						flightQueryString = rb.getString("report.travelagency.flight.dates.company.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.dates.company.travelagencypos"));
						startPos = new Integer(rb.getString("report.travelagency.all.dates.company.startdatepos"));
						endPos = new Integer(rb.getString("report.travelagency.all.dates.company.enddatepos"));
						companyPos = new Integer(rb.getString("report.travelagency.all.dates.company.companypos"));
					}
				} else {
					taTotalReportObject.setTravelAgentID(travelAgentID);
					
					// Same swallowed name lookup as in the branch without a company.
					try {
						String[] nameSurname = databaseOperations.getTravelAgentNameAndSurname(travelAgentID);
						
						taTotalReportObject.setTravelAgentName(nameSurname[0]);
						taTotalReportObject.setTravelAgentSurname(nameSurname[1]);
					} catch (Exception e) {
						
					}
					
					
					if(start == null && end == null) {
						carQueryString = rb.getString("report.travelagency.car.nodates.travelagentspecific.company.query");
						accommQueryString = rb.getString("report.travelagency.accomm.nodates.travelagentspecific.company.query");
						flightQueryString = rb.getString("report.travelagency.flight.nodates.travelagentspecific.company.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagentspecific.company.travelagencypos"));
						travelAgentPos = new Integer(rb.getString("report.travelagency.all.nodates.travelagentspecific.company.travelagentpos"));
						companyPos = new Integer(rb.getString("report.travelagency.all.nodates.company.companypos"));
					} else if(start != null && end != null) {
						taTotalReportObject.setStartDate(start);
						taTotalReportObject.setEndDate(end);
						
						carQueryString = rb.getString("report.travelagency.car.dates.travelagentspecific.company.query");
						accommQueryString = rb.getString("report.travelagency.accomm.dates.travelagentspecific.company.query");
						flightQueryString = rb.getString("report.travelagency.flight.dates.travelagentspecific.company.query");
						
						travelAgencyPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.company.travelagencypos"));
						startPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.company.startdatepos"));
						endPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.company.enddatepos"));
						travelAgentPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.company.travelagentpos"));
						companyPos = new Integer(rb.getString("report.travelagency.all.dates.travelagentspecific.company.companypos"));
					}
				}
			}
			
			// All three statements are prepared even when type asks for only one, so every query
			// in the chosen variant must prepare without error.
			carSqlStatement = connection.prepareStatement(carQueryString);
			accommSqlStatement = connection.prepareStatement(accommQueryString);
			flightSqlStatement = connection.prepareStatement(flightQueryString);
			
			// Each position is shared by the car, accommodation and flight statements, so the
			// three queries of a variant must place their parameters at the same indexes. setLong
			// unboxes the Long, so travelAgencyID must be non-null whenever its position is set,
			// or a NullPointerException follows.
			if(travelAgencyPos != -1) {
				carSqlStatement.setLong(travelAgencyPos, travelAgencyID);
				accommSqlStatement.setLong(travelAgencyPos, travelAgencyID);
				flightSqlStatement.setLong(travelAgencyPos, travelAgencyID);
			}
			if(travelAgentPos != -1) {
				carSqlStatement.setLong(travelAgentPos, travelAgentID);
				accommSqlStatement.setLong(travelAgentPos, travelAgentID);
				flightSqlStatement.setLong(travelAgentPos, travelAgentID);
			}
			
			// startPos is set only in dated branches, and those already require start to be
			// non-null.
			if(startPos != -1) {
				flightSqlStatement.setTimestamp(startPos, start);
				carSqlStatement.setTimestamp(startPos, start);
				accommSqlStatement.setTimestamp(startPos, start);
			}
			
			if(endPos != -1) {
				flightSqlStatement.setTimestamp(endPos, end);
				accommSqlStatement.setTimestamp(endPos, end);
				carSqlStatement.setTimestamp(endPos, end);
			}
			
			if(companyPos != -1) {
				flightSqlStatement.setLong(companyPos, companyID);
				accommSqlStatement.setLong(companyPos, companyID);
				carSqlStatement.setLong(companyPos, companyID);
			}
			
			
			// The comparisons are exact and case-sensitive. A type such as "flight" or "Hotel"
			// matches none of the three blocks, and no section of the report is filled.
			if(type == null || type.equals("all") || type.equals("Flight")) {
				ResultSet rs = flightSqlStatement.executeQuery();
				BigDecimal totalFlightCost = new BigDecimal(0);
				int totalFlightUnits = 0;
				
				TravelAgentReportUnitObjects flightObjects = new TravelAgentReportUnitObjects();
				TravelAgentReportUnitObject flightObject = null;
				
				BigDecimal tempCost = new BigDecimal(0);
				
				while(rs.next()) {
					flightObject = new TravelAgentReportUnitObject();
					
					flightObject.setCorporateName(rs.getString("COMPANY_NAME"));
					
					// Amounts are read as text and parsed into BigDecimal to keep exact decimals,
					// and non-numeric text throws NumberFormatException. A row with no amount
					// still counts as a unit but adds nothing to the total: rows of 100.50, null
					// and 20 give a cost of 120.50 over 3 units.
					if(rs.getString("INVOICEAMOUNT") != null) {
						tempCost = new BigDecimal(rs.getString("INVOICEAMOUNT"));
						flightObject.setCost(tempCost);
						totalFlightCost = totalFlightCost.add(tempCost);
					}
					
					// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. Any other
					// text throws IllegalArgumentException, which is not caught here and aborts
					// the report.
					if(rs.getString("FLIGHTDATE") != null) {
						flightObject.setDate(Timestamp.valueOf(rs.getString("FLIGHTDATE")));
					}
					
					if(rs.getString("BOOKINGDATE") != null) {
						flightObject.setBookingDate(Timestamp.valueOf(rs.getString("BOOKINGDATE")));
					}
					
					flightObject.setTravelAgentName(rs.getString("FNAME"));
					flightObject.setTravelAgentSurname(rs.getString("SNAME"));
					
					flightObject.setType("Flight");
					
					totalFlightUnits++;
					
					flightObjects.add(flightObject);
				}
				
				taTotalReportObject.setTotalFlightCost(totalFlightCost);
				taTotalReportObject.setTotalFlightUnits(new Integer(totalFlightUnits));
				taTotalReportObject.setFlightObjects(flightObjects);
			}
			
			// Mirrors the flight block, using the check-in date as the unit date.
			if(type == null || type.equals("all") || type.equals("Accommodation")) {
				ResultSet rs = accommSqlStatement.executeQuery();
				BigDecimal totalAccommCost = new BigDecimal(0);
				int totalAccommUnits = 0;
				
				TravelAgentReportUnitObjects accommObjects = new TravelAgentReportUnitObjects();
				TravelAgentReportUnitObject accommObject = null;
				
				BigDecimal tempCost = new BigDecimal(0);
				
				while(rs.next()) {
					accommObject = new TravelAgentReportUnitObject();
					
					accommObject.setCorporateName(rs.getString("COMPANY_NAME"));
					
					if(rs.getString("INVOICEAMOUNT") != null) {
						tempCost = new BigDecimal(rs.getString("INVOICEAMOUNT"));
						accommObject.setCost(tempCost);
						totalAccommCost = totalAccommCost.add(tempCost);
					}
					
					if(rs.getString("CHECKINDATE") != null) {
						accommObject.setDate(Timestamp.valueOf(rs.getString("CHECKINDATE")));
					}
					
					if(rs.getString("BOOKINGDATE") != null) {
						accommObject.setBookingDate(Timestamp.valueOf(rs.getString("BOOKINGDATE")));
					}
					
					accommObject.setTravelAgentName(rs.getString("FNAME"));
					accommObject.setTravelAgentSurname(rs.getString("SNAME"));
					
					accommObject.setType("Accommodation");
					
					totalAccommUnits++;
					
					accommObjects.add(accommObject);
				}
				
				taTotalReportObject.setTotalAccommCost(totalAccommCost);
				taTotalReportObject.setTotalAccommUnits(new Integer(totalAccommUnits));
				taTotalReportObject.setAccommObjects(accommObjects);
			}
			
			// Same pattern again, with the check-out date as the unit date. The "Car Hire" label
			// set on each unit is the same string this filter tests.
			if(type == null || type.equals("all") || type.equals("Car Hire")) {
				ResultSet rs = carSqlStatement.executeQuery();
				BigDecimal totalCarCost = new BigDecimal(0);
				int totalCarUnits = 0;
				TravelAgentReportUnitObjects carObjects = new TravelAgentReportUnitObjects();
				TravelAgentReportUnitObject carObject = null;
				
				BigDecimal tempCost = new BigDecimal(0);
				
				while(rs.next()) {
					carObject = new TravelAgentReportUnitObject();
					
					carObject.setCorporateName(rs.getString("COMPANY_NAME"));
					
					if(rs.getString("INVOICEAMOUNT") != null) {
						tempCost = new BigDecimal(rs.getString("INVOICEAMOUNT"));
						carObject.setCost(tempCost);
						totalCarCost = totalCarCost.add(tempCost);
					}
					
					if(rs.getString("CHECKOUTDATE") != null) {
						carObject.setDate(Timestamp.valueOf(rs.getString("CHECKOUTDATE")));
					}
					
					if(rs.getString("BOOKINGDATE") != null) {
						carObject.setBookingDate(Timestamp.valueOf(rs.getString("BOOKINGDATE")));
					}
					
					carObject.setTravelAgentName(rs.getString("FNAME"));
					carObject.setTravelAgentSurname(rs.getString("SNAME"));
					
					carObject.setType("Car Hire");
					
					totalCarUnits++;
					
					carObjects.add(carObject);
				}
				
				taTotalReportObject.setTotalCarCost(totalCarCost);
				taTotalReportObject.setTotalCarUnits(new Integer(totalCarUnits));
				taTotalReportObject.setCarObjects(carObjects);
			}
			
			// Set unconditionally after the queries, so the report carries the given start, end
			// and type even for branches that did not copy them, such as the undated ones where
			// both are null.
			taTotalReportObject.setEndDate(end);
			taTotalReportObject.setType(type);
			taTotalReportObject.setStartDate(start);
			
		} catch(SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing each statement also closes the ResultSet it produced, as JDBC requires, so
			// the result sets need no separate close. The statements are closed before the
			// connection they came from.
			closeQuietly(flightSqlStatement);
			closeQuietly(accommSqlStatement);
			closeQuietly(carSqlStatement);
			// A failed close is only logged, so it cannot replace an exception that is already
			// propagating.
			if(connection != null) {
				try {
					connection.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return taTotalReportObject;
	}
	
	/**
	 * Close helper that accepts null and is used by the finally block. A statement that was never
	 * prepared is skipped, and a close failure is printed rather than thrown.
	 */
	private static void closeQuietly(PreparedStatement statement) {
		if(statement != null) {
			try {
				statement.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
}
