/*
 * Turns a card statement exported as CSV into an XML reconciliation statement for one owner.
 * transformCSVToXML builds the Statement and names its owner through the merchant service, then
 * reads the statement period once, from the first non-blank row. For each row it derives an order
 * number, a reservation number or ticket details from the description and reference, and hands
 * them to populateStatementItem. getTicketDetailsFromAmex recognises ticket numbers in a
 * description and looks up the airline by the ticket's three-character prefix, and getDate turns a
 * "day month year" text into a Calendar for the period. The XML is marshalled with JAXB into a
 * file beside the CSV.
 */
package session.statement.utilities;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.reconcilliation.ObjectFactory;
import com.dortanex.reconcilliation.Owner;
import com.dortanex.reconcilliation.Statement;
import com.dortanex.reconcilliation.StatementItem;
import com.dortanex.reconcilliation.StatementPeriod;
import com.dortanex.suppliers.Supplier;

import entity.Merchants;
import entity.flight.Airlines;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.enterprise.context.ApplicationScoped;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import session.service.AirLineServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

/**
 * Statement Parser which parses the AMEX Card statement given in
 * CSV Format. Note that this parser only handles one Type of AMEX statement :
 * The Card Statement
 * 
 * Expected columns:
 * "Account Name" "Account Number" "Control Account" "Plastic Number" "Transaction Type"
 * "Transaction Date" "Process Date" "Reference Number" "Description" "Reference" "Amount"
 * with a "Statement Period" such as "13 July 2011 - 12 August 2011".
 * Empty rows are skipped.
 */
@ApplicationScoped
@Supplier("http://www.amex.com")
public class CreateAmexXML extends AbstractCSVToXMLImport
{

	@PersistenceContext
	EntityManager em;
	
    /**
     * Used only to name the owner; when it is not injected the owner name stays empty.
     */
    @EJB
    MerchantsServiceLocal merchant;

    /**
     * Maps a ticket's three-character prefix to an airline in getTicketDetailsFromAmex. It is
     * called there without a null check, so a missing service ends in that method's catch.
     */
    @EJB
    AirLineServiceLocal airlineServiceLocal;
    /**
     * Standard Parser Logging
     */
    Logger logger = Logger.getLogger(CreateAmexXML.class.getName());

    /**
     * Reads the CSV row by row and builds one Statement with an owner, a period and one item per
     * usable row, then writes it as formatted XML beside the input. Exceptions are printed, not
     * thrown, and the answer is then null instead of the path.
     */
    @Override
    public File transformCSVToXML(File csvFile, Long ownerId)
    {
        // Declared outside the try so the finally block can close all four in turn; a failure
        // while closing is only printed.
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        FileOutputStream xmlFile = null;
        // Every "csv" in the file name is replaced, the directories kept: "/csv/may.csv" becomes
        // "/csv/may.xml".
        String xmlFileName = new File(csvFile.getParentFile(), csvFile.getName().replace("csv", "xml")).getPath();

        // If the context cannot be created, jc stays null. The createMarshaller call after the row
        // loop then throws inside the main try, so the method answers null after reading the whole
        // file.
        JAXBContext jc = null;
        try
        {
            jc = JAXBContext.newInstance("com.dortanex.reconcilliation");
        }
        catch (JAXBException ex)
        {
            System.out.println("Error on creating JAXBContext instance: " + ex.getMessage());
            ex.printStackTrace();
        }
 
        ObjectFactory objectFactory = new ObjectFactory();
 
        Statement st = objectFactory.createStatement();
 
        String brand = "AMEX";
     
        st.setIssuer(Issuer.AMERICAN_EXPRESS_CARD);
        Owner owner = objectFactory.createOwner();
        String ownerName = "";

        
        // A missing service, a failing lookup or no merchant for ownerId all leave the owner name
        // empty, and the XML is still produced.
        if (merchant != null)
        {
            Merchants owningCompany = null;
            try
            {
                owningCompany = merchant.getCompany(ownerId);
            }
            catch (final Exception ex)
            {
                System.err.println("MerchantsServiceBean.getCompany throw an Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
            
            ownerName = (owningCompany != null ? owningCompany.getCompany_name() : "");
        }
        owner.setName(ownerName);
        st.setOwner(owner);
        st.setBrand(brand);

        // Items are added to this list and never set back on st, so they reach the XML only
        // through this reference to the statement's list.
        List<StatementItem> statementItemList = st.getStatementItem();
   
        try
        {
            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            lcsv = new LabeledCSVParser(new CSVParser(reader));

            // Opening the output here creates or empties the XML file before any row is read. A
            // failure after this point leaves an empty file at that path while the method returns
            // null.
            xmlFile = new FileOutputStream(new File(xmlFileName));

            Calendar startDate = null;
            Calendar endDate = null;

            // One period object is shared by every row: it is filled on the first usable row, and
            // its dates are passed to each item.
            StatementPeriod statementPeriod = objectFactory.createStatementPeriod();
            while (lcsv.getLine() != null)
            {

                // A row whose eleven columns are all blank is skipped before the period is read,
                // so blank rows never set the period. Only the first label is compared without
                // trimming.
                if (lcsv.getValueByLabel("Account name").equals("") 	
  						&& lcsv.getValueByLabel("Account Number").trim().equals("") 							
  	                    && lcsv.getValueByLabel("Control Account").trim().equals("")  	                             
  	                    && lcsv.getValueByLabel("Plastic Number").trim().equals("") 		                      
  	                    && lcsv.getValueByLabel("transaction type").trim().equals("")   	            
  	                    && lcsv.getValueByLabel("transaction date").trim().equals("") 	                            
  	                    && lcsv.getValueByLabel("Process Date").trim().equals("") 	      
  	                    && lcsv.getValueByLabel("Reference Number").trim().equals("") 									                    		                
  	                    && lcsv.getValueByLabel("Description").trim().equals("")  
  	                    && lcsv.getValueByLabel("Reference").trim().equals("")    	                    
  	                    && lcsv.getValueByLabel("Amount").trim().equals("") 	                    		                    
                )
                {
                        continue;
                }
                 
                // Both dates are set together below, so the period comes only from the first row
                // not skipped; Statement Period values on later rows are ignored.
                if (startDate == null && endDate == null)
                {

                    DatatypeFactory dtf = null;

                    try
                    {
                        // On failure dtf stays null. The first newXMLGregorianCalendar call then
                        // throws, and the outer catch turns that into a null answer.
                        dtf = DatatypeFactory.newInstance();
                    }
                    catch (DatatypeConfigurationException ex)
                    {
                        System.out.println("Data type configuration exception: " + ex.getMessage());
                        ex.printStackTrace();
                    }

                    String csvStatementPeriod = lcsv.getValueByLabel("Statement Period");
                    // The period must contain exactly one hyphen. "13 July 2011 - 12 August 2011"
                    // splits into "13 July 2011 " and " 12 August 2011", which are trimmed and
                    // parsed by getDate; any other shape throws and ends the whole import with
                    // null.
                    String[] splitPeriod = csvStatementPeriod.split("-");
                    if (splitPeriod.length != 2)
                    {
                        throw new Exception("Cannot extract Statement Period from Statement");
                    }
                    int sYr;
                    int eYr;
                    int sMon;
                    int eMon;
                    int sDay;
                    int eDay;

                    startDate = getDate(splitPeriod[0].trim());
                    sYr = startDate.get(Calendar.YEAR);
                    sMon = startDate.get(Calendar.MONTH);
                    sDay = startDate.get(Calendar.DAY_OF_MONTH);

                    endDate = getDate(splitPeriod[1].trim());
                    eYr = endDate.get(Calendar.YEAR);
                    eMon = endDate.get(Calendar.MONTH);
                    eDay = endDate.get(Calendar.DAY_OF_MONTH);

                    // Calendar months count from zero and XML months from one, hence the +1: July
                    // is 6 in the Calendar and 7 in the XML. Each date is set to midnight with a
                    // zero timezone offset, dropping the time of day getDate left on the Calendar.
                    statementPeriod.setEndDate(dtf.newXMLGregorianCalendar(eYr, eMon + 1, eDay, 0, 0, 0, 0, 0));
                    statementPeriod.setStartDate(dtf.newXMLGregorianCalendar(sYr, sMon + 1, sDay, 0, 0, 0, 0, 0));

                    st.setStatementPeriod(statementPeriod);

                }

                String transDate = lcsv.getValueByLabel("transaction date").trim();
                String processDate = lcsv.getValueByLabel("Process Date").trim();
                String orderNo = lcsv.getValueByLabel("Reference").trim();
                String amount = lcsv.getValueByLabel("Amount").trim();
                // Every item gets the currency ZAR, whatever the row says.
                String currency = "ZAR";
                String accountNumber = lcsv.getValueByLabel("Account Number").trim();
                String description = lcsv.getValueByLabel("Description").trim();
                // orderNo and reference read the same Reference column. orderNo feeds the order
                // number split below, and reference feeds the reservation number.
                String reference = lcsv.getValueByLabel("Reference").trim();
                
                String reservationNumber = "";
            
                String ticketNumber = "";
                String ticketCode = "";
                String passengerName = "";
                String airlineName = "";

                StatementItem statementItem = objectFactory.createStatementItem();

                // The order number starts as the whole reference and is shortened only in the last
                // branch below.
                String orderNumber = orderNo;

                           
                // A non-null result takes priority over the airline-name checks below. It is
                // non-null only when a ticket number was found.
                TicketDetails ticketDetails = getTicketDetailsFromAmex(lcsv.getValueByLabel("Description").trim());
                
                if (ticketDetails != null)
                {
                	ticketNumber = ticketDetails.getTicketNumber();
                	ticketCode = ticketDetails.getTicketCode();
                	passengerName = ticketDetails.getPassengerName();
                	airlineName = ticketDetails.getAirlineName();
                }
                else            
                if ((description.toLowerCase().startsWith("1 time") ||
                     description.toLowerCase().startsWith("rendarel") || 
                     description.toLowerCase().startsWith("mango")) && reference != null &&
                      !reference.equals(""))
                {
                	// Up to the first six characters of the reference become the reservation
                	// number.
                	reservationNumber = (reference.length() > 6 ? reference.substring(0, 6) : reference);	
                	// The airline name is set from whichever prefix matched, in its own fixed
                	// capitalisation.
                	if (description.toLowerCase().startsWith("1 time"))
                    {
                    	airlineName = "1 Time";
                    }
                    else
                    if (description.toLowerCase().startsWith("rendarel"))
                    {
                    	airlineName = "Rendarel";
                    }
                    else
                    if (description.toLowerCase().startsWith("mango"))
                    {
                    	airlineName = "Mango";
                    }
                }
                else 
                if (description.toLowerCase().startsWith("zalvedor chauffeur"))
                {
                	// The whole reference becomes the reservation number, and the order number
                	// also stays the whole reference.
                	reservationNumber = reference;
                }
                else           	       	
                {
                	/*
                	 * sample references will look like:
                	 * 38GU8G-117LK8
                	 *  
                	 * if we have - or special character, then split it
                	 */
                	orderNumber =  (orderNo.contains("-") ? orderNo.split("-")[0] : orderNo);
                	
                	// reservationNumber is still empty on this path, so only the hyphen decides.
                	// The part after the first hyphen, with asterisks removed, becomes the
                	// reservation number: "38GU8G-117LK8*" gives order "38GU8G" and reservation
                	// "117LK8".
                	if (orderNo.contains("-") && reservationNumber.trim().equals(""))
                	{
                		reservationNumber = orderNo.split("-")[1].replace("*", "");	
                	}
                	
                }
                
                
                // statementPeriod always holds both dates here, because the first usable row
                // either set them or ended the import with an exception.
                statementItem = populateStatementItem(objectFactory, statementItem, transDate, processDate, orderNumber,
                		amount, currency, accountNumber, airlineName, ticketCode, ticketNumber, 
                		passengerName, description, reservationNumber, 
                		statementPeriod.getStartDate().toGregorianCalendar(),                        
                        statementPeriod.getEndDate().toGregorianCalendar());

                // Items that come back without detail are dropped silently, and reading goes on
                // with the next row.
                if (statementItem != null && statementItem.getStatementItemDetail() != null)
                {
                    statementItemList.add(statementItem);
                }
            }

            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            // The stream opened before the loop is closed and reopened, which empties the file
            // again just before the marshalled XML is written to it.
            xmlFile.close();
            xmlFile = new FileOutputStream(new File(xmlFileName));
            // The factory wraps st in a JAXBElement so it can be marshalled as the document's root
            // element.
            JAXBElement<Statement> stat = objectFactory.createStatement(st);
            marshaller.marshal(stat, xmlFile);

        }
        catch (Exception ex)
        {
            // Any failure in reading, parsing or writing is printed and answered with null instead
            // of the XML file.
            ex.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                file.close();
                reader.close();
                lcsv.close();
                xmlFile.flush();
                xmlFile.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return new File(xmlFileName);
    }


    /**
     * Returns null when the description holds no ticket number: neither exactly three
     * '/'-separated parts with a 13-character first part, nor a first part holding 13 digits once
     * non-digits are removed. An exception after that point, such as a failed airline lookup, is
     * swallowed and the object returned as it stands, its ticket number and passenger set. A null
     * description also ends in the catch and returns an empty object.
     */
    public TicketDetails getTicketDetailsFromAmex(String statementDescription)
    {
    	
    	TicketDetails ticketDetails = new TicketDetails();
    	
    	// expected description format:
    	// <13 digit ticket number>/<passenger>/<name>
    	try
    	{
    		// A null description throws here, and the catch returns the still empty object, not
    		// null.
    		String[] tokens = statementDescription.split("/");
        	if (tokens.length == 3)
            {
        		// The trimmed first part must be exactly 13 characters: "1234567890123/SMITH/J"
        		// gives ticket "1234567890123", code "123" and passenger "SMITH". Otherwise null is
        		// returned.
        		String ticketNumber = (tokens[0].trim().length() == 13 ? tokens[0].trim() : "");
        		 
        		if (ticketNumber != null &&
        		     !ticketNumber.equals(""))
        		{
        			ticketDetails.setTicketNumber(ticketNumber);
        			ticketDetails.setTicketCode(ticketNumber.substring(0, 3));
        			ticketDetails.setPassengerName(tokens[1]);
        		}
        		else
        		{
        			return null;
        		}
            }
        	else
        	if (tokens.length > 1 &&
        		tokens[0].trim().replaceAll("[^\\d]", "").length() == 13)
        	{ 
        		ticketDetails.setTicketNumber(tokens[0]);
        		ticketDetails.setTicketCode(tokens[0].substring(0, 3));
       		    ticketDetails.setPassengerName("Unknown");
         	 
            }
        	else
        	{
        		return null;
        	}
        	// The airline is found by the three-character ticket code. With no match, the name
        	// stays Unknown and the code UNK, and a found airline with no designator also gets
        	// UNK.
        	Airlines airline = airlineServiceLocal.getAirLineCode(ticketDetails.getTicketCode()); 
            
        	String airlineName = "Unknown";
        	String airlineCode = "UNK";
        	if (airline != null)
        	{
        		airlineCode = airline.getFlight_designator();
        		airlineName = airline.getName();
        	}
    	
        	airlineCode = (airlineCode == null ? "UNK" : airlineCode);
        	ticketDetails.setAirLineCode(airlineCode);
        	ticketDetails.setAirlineName(airlineName);
    	}
    	catch(Exception ex)
    	{
    		// we want to prevent an exception, as this will be used inside a long process
    		// if we dont find what we want after parsing we return null, or our ticketDetails object
    		
    	}
    	
    	return ticketDetails;
    }
    
    
    /**
     * Parses "day MonthName year" separated by single spaces, such as "13 July 2011", into a
     * Calendar. Any other number of parts throws, which ends the import.
     */
    public static Calendar getDate(String csvDate) throws Exception
    {

        String[] splitDate = csvDate.split(" ");
        if (splitDate.length != 3)
        {
            throw new Exception("Cannot extract Statement Period from Statement. Statement Date in unknown format!");
        }
        // Built on every call. The keys are upper-case full English month names, and toUpperCase
        // on the input makes the lookup ignore case.
        Map<String, Integer> monthsMap = new TreeMap<>();

        /* January */
        monthsMap.put("JANUARY", Calendar.JANUARY);

        /* February */
        monthsMap.put("FEBRUARY", Calendar.FEBRUARY);

        /* March */
        monthsMap.put("MARCH", Calendar.MARCH);

        /* April */
        monthsMap.put("APRIL", Calendar.APRIL);

        /* May */
        monthsMap.put("MAY", Calendar.MAY);

        /* June */
        monthsMap.put("JUNE", Calendar.JUNE);

        /* July */
        monthsMap.put("JULY", Calendar.JULY);

        /* August */
        monthsMap.put("AUGUST", Calendar.AUGUST);

        /* September */
        monthsMap.put("SEPTEMBER", Calendar.SEPTEMBER);

        /* October */
        monthsMap.put("OCTOBER", Calendar.OCTOBER);

        /* November */
        monthsMap.put("NOVEMBER", Calendar.NOVEMBER);

        /* December */
        monthsMap.put("DECEMBER", Calendar.DECEMBER);

        int yr = new Integer(splitDate[2].trim());
        // An unknown or abbreviated month such as "Jul" gets null from the map, and unboxing it
        // throws NullPointerException. A non-numeric day or year throws NumberFormatException.
        int mon = monthsMap.get(splitDate[1].toUpperCase());
        int day = new Integer(splitDate[0]);

        // set changes only the year, month and day, so the current time of day stays on the
        // result. The Calendar is lenient by default, so "31 February 2011" rolls over to 3 March
        // 2011.
        Calendar date = Calendar.getInstance();
        date.set(yr, mon, day);
        return date;

    }
}
