/*
 * Declares the statement workflow: converting a CSV file into an XML file for an owner, creating
 * Statement records from XML or CSV, matching single items against flight, hotel or car records,
 * and deleting or re-reconciling statements and items.
 */
package session.statement.service;

import entity.statement.Statement;
import entity.statement.StatementItem;

import java.io.File;

import org.xml.sax.SAXException;

public interface StatementServiceLocal {

	public File createXMLFile(File csvFile, Long ownerId) throws SAXException;

	public Statement createDBRecordsFromXML(File xmlFile);
	
	public void matchFlightRecords(StatementItem statementItem);

	public void matchHotelRecords(StatementItem statementItem);
	
	public void matchCarRecords(StatementItem statementItem);
	
	public void createDBRecordsFromCSV(File statementCSVFile, Statement statementEntity);

	public void deleteStatement(Long statementId);
	
	public void reReconcileStatement(Statement statementEntity);
	
	public void reReconcileStatementItem(StatementItem statementItem);
}
