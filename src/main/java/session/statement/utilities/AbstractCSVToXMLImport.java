/*
 * Base class for CSV statement importers: each subclass implements transformCSVToXML, and the
 * shared helpers validate XML and fill XML statement items. Validation first streams the XML to
 * find the schema file named on its Statement element, then validates the whole file against that
 * schema. populateStatementItem turns ambiguous day/month strings into dates with getDate by
 * comparing them with the statement period. It then classifies the item as car, flight or hotel
 * from its description, ticket number and reservation number, asking the injected hcm service
 * about hotel names.
 */
package session.statement.utilities;

import com.dortanex.reconcilliation.Account;
import com.dortanex.reconcilliation.CarItemDetail;
import com.dortanex.reconcilliation.Cost;
import com.dortanex.reconcilliation.CostAllocation;
import com.dortanex.reconcilliation.FlightItemDetail;
import com.dortanex.reconcilliation.HotelItemDetail;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.reconcilliation.ObjectFactory;
import com.dortanex.reconcilliation.StatementItem;
import com.dortanex.reconcilliation.Supplier;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.xml.XMLConstants;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

import session.statement.service.HotelCardMerchantServiceLocal;

@ApplicationScoped
public abstract class AbstractCSVToXMLImport {
	
	@Inject
	HotelCardMerchantServiceLocal hcm;
	
	private boolean validateXMLAgainstSchema(File schemaLocation, File xmlFile) throws SAXException
	{
		return validateXML(schemaLocation, xmlFile);
	}
	
	public abstract File transformCSVToXML(File csvFile, Long ownerId);
	
	/**
	 * Returns false when the file cannot be read or stream-parsed, when no Statement element
	 * exists, or when that element's first attribute is not a recognised schema attribute. A
	 * SAXException from schema validation is passed on to the caller.
	 */
	public boolean validateXMLAgainstSchema(File xmlFile) throws SAXException {
	    boolean xmlValid = false;
	    try (InputStream in = new FileInputStream(xmlFile)) {
	        XMLInputFactory factory = XMLInputFactory.newInstance();
	        // DTD support and external entities are switched off for this pre-scan, which needs
	        // only element and attribute names.
	        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
	        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
	        XMLStreamReader parser = factory.createXMLStreamReader(in);
	        String schemaLocation = null;
	        while (true) {
	            int event = parser.next();
	            if (event == XMLStreamConstants.END_DOCUMENT) {
	                parser.close();
	                break;
	            }
	            if (event == XMLStreamConstants.START_ELEMENT) {
	                if ("Statement".equals(parser.getLocalName()))  {
	                	// only the first attribute of the Statement element is inspected
	                	int i = 0, n = parser.getAttributeCount();
	                	if (i < n) {
	                		String schemaAttributeValue = parser.getAttributeValue(i).trim();
	                		QName attributeName = parser.getAttributeName(i);
	                		// QName.toString gives the {namespace}localName form. For
	                		// schemaLocation the value is cut from the first "C:/", so "urn:s
	                		// C:/x/s.xsd" gives "C:/x/s.xsd". Without "C:/", indexOf returns -1,
	                		// substring throws, and the general catch makes the result false.
	                		if (attributeName.toString().equals("{http://www.w3.org/2001/XMLSchema-instance}schemaLocation")){
	                			schemaLocation = schemaAttributeValue.substring(schemaAttributeValue.indexOf("C:/"));
		                	}else if (attributeName.toString().equals("{http://www.w3.org/2001/XMLSchema-instance}noNamespaceSchemaLocation")){
	                			schemaLocation = schemaAttributeValue;
		                	}
	                	}
	                	// The scan stops at the first Statement element. Closing the reader does
	                	// not close the underlying stream, so the try-with-resources closes the
	                	// InputStream.
	                	parser.close();
	                	break;
	                }
	            }
	        }
	        
	        if (schemaLocation == null || schemaLocation.equals("")){
	        	xmlValid = false;
	        }
	        else{
	        	xmlValid = validateXML(new File(schemaLocation), xmlFile);
	        }
	    } catch (SAXException ex) {
	    	xmlValid = false;
	    	throw ex;
	    }catch (Exception ex) {
	        ex.printStackTrace();
	        xmlValid = false;
	    }
	    return xmlValid;
	}
	
	public boolean validateXML(File schemaLocation, File xmlFile) throws SAXException
	{
		boolean validXML = false;
		// No error handler is set, so the validator throws SAXException at the first error and
		// that exception propagates; true therefore means the whole file validated. I/O and other
		// failures are printed and return false.
		try {
            SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            Schema schema = schemaFactory.newSchema(schemaLocation);
            Validator validator = schema.newValidator();
            // An empty protocol list blocks access to any external DTD during validation.
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            Source source = new StreamSource(xmlFile);
            validator.validate(source);
            validXML = true;
		}catch (SAXException ex) {
			validXML = false;
			throw ex;
		}catch (Exception ex) {
			validXML = false;
			ex.printStackTrace();
		}
		return validXML;
	}
	
	public StatementItem populateStatementItem(ObjectFactory objectFactory, StatementItem statementItem, String transDate, 
			String processDate, String orderNumber, String amount, String currency, String accountNumber, String airlineName,
			String ticketCode, String ticketNumber, String passengerName, String description, String reservationNumber, 
			Calendar startDate, Calendar endDate) {
		DatatypeFactory dtf = null;
		try {
			dtf = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException ex) {
			System.out.println("Data type configuration exception: " + ex.getMessage());
			ex.printStackTrace();
		}

		// Each parsed date is written as an XML date at midnight with a zero time-zone offset.
		// Calendar months are zero-based, hence the +1: MONTH 2 is written as month 3. A null from
		// getDate leaves the field unset.
		Calendar transactionDate = getDate(transDate, startDate, endDate);
		if (transactionDate != null) {
			statementItem.setTransactionDate(dtf.newXMLGregorianCalendar(
					transactionDate.get(Calendar.YEAR), transactionDate
							.get(Calendar.MONTH) + 1, transactionDate
							.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0, 0));

		}
		Calendar procDate = getDate(processDate, startDate, endDate);
		if (procDate != null) {
			statementItem.setProcessDate(dtf.newXMLGregorianCalendar(
					procDate.get(Calendar.YEAR), procDate.get(Calendar.MONTH)
							+ 1, procDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0,
					0, 0));
		}
		CostAllocation costAllocation = objectFactory.createCostAllocation();
		costAllocation.setOrderNumber(orderNumber);
		statementItem.setCostAllocation(costAllocation);
		Cost cost = objectFactory.createCost();
		// Everything except digits, '.' and '-' is dropped, so "R 1,234.50" becomes "1234.50". An
		// empty result is read as 0.00, while a leftover such as a lone "-" makes new Double throw
		// NumberFormatException.
		amount = amount.replaceAll("[^\\d.-]", "");
		if (amount.equals("")) 
			amount = "0.00";
		Double transAmount = new Double(amount);
		cost.setAmount(transAmount);
		cost.setCurrency(currency);
		statementItem.setCost(cost);
		Account account = objectFactory.createAccount();
		account.setAccountNumber(accountNumber);
		statementItem.setAccount(account);
		Supplier supplier = objectFactory.createSupplier();
		// The first matching rule wins, checked in this order: car-supplier prefixes; flight
		// prefixes with a 6-character reservation number; any 13-character ticket number; the
		// shuttle prefix; and finally a hotel lookup. An item that matches none of these gets no
		// detail. All prefix tests are case-insensitive.
		if (description.toLowerCase().startsWith("imperial")
				|| description.toLowerCase().startsWith("avis ra#")
				|| description.toLowerCase().startsWith("zalvedor")) {
			String supplierName = "";
			// More specific prefixes are tested before the bare prefix that would also match them.
			// A description that matches only the first outer prefix matches none of these tests,
			// so its name stays empty and it gets no car detail.
			if (description.toLowerCase().startsWith("zalvedor chauffeur")){
				supplierName = "Imperial Chauffeur";
			}else if (description.toLowerCase().startsWith("zalvedor#")){
				supplierName = "Imperial";
			}else if (description.toLowerCase().startsWith("avis ra#")){
				supplierName = "Avis";
			}else if (description.toLowerCase().startsWith("zalvedor")){
				supplierName = "Zalvedor";
			}
			supplier.setName(supplierName);
			// Digits and whitespace are kept, so "x# 123456 ab 78" gives "123456  78", and the
			// rule below turns its first space-separated token into "RA123456". The chauffeur
			// supplier uses reservationNumber instead.
			String rentalAgreementNumber = description.replaceAll("[^\\d\\s]", "").trim();
			if (supplierName.equals("Imperial Chauffeur")){
				rentalAgreementNumber = reservationNumber;
			}else if (description.toLowerCase().startsWith("zalvedor#") || 
					description.toLowerCase().startsWith("avis ra#") || description.toLowerCase().startsWith("zalvedor")){
				rentalAgreementNumber = "RA" + rentalAgreementNumber.split(" ")[0];
			}
			if (!supplierName.equals("")) {
				CarItemDetail carItemDetail = objectFactory.createCarItemDetail();
				carItemDetail.setRentalAgreementNumber(rentalAgreementNumber);
				carItemDetail.setSupplier(supplier);
				statementItem.setStatementItemDetail(carItemDetail);
			}
		} else if ((description.toLowerCase().startsWith("1 time") || description.toLowerCase().startsWith("rendarel") || description.toLowerCase().startsWith("mango"))
				&& reservationNumber != null && reservationNumber.trim().length() == 6) {
			supplier.setName(airlineName);
			FlightItemDetail flightItemDetail = objectFactory.createFlightItemDetail();
			flightItemDetail.setTicketCode(ticketCode);
			flightItemDetail.setDescription(description);
			flightItemDetail.setPassengerName(passengerName);
			flightItemDetail.setTicketNumber(ticketNumber.trim());
			flightItemDetail.setReservationNumber(reservationNumber.trim());
			flightItemDetail.setSupplier(supplier);
			statementItem.setStatementItemDetail(flightItemDetail);
		} else if (ticketNumber != null && ticketNumber.trim().length() == 13){
			supplier.setName(airlineName);
			FlightItemDetail flightItemDetail = objectFactory.createFlightItemDetail();
			flightItemDetail.setTicketCode(ticketCode);
			flightItemDetail.setDescription(description);
			flightItemDetail.setPassengerName(passengerName);
			flightItemDetail.setTicketNumber(ticketNumber.trim());
			flightItemDetail.setReservationNumber(reservationNumber != null ? reservationNumber.trim() : null);
			flightItemDetail.setSupplier(supplier);
			statementItem.setStatementItemDetail(flightItemDetail);
		} else if (description.toLowerCase().startsWith("ez shuttle")){
			String supplierName = "Ez Shuttle";
			supplier.setName(supplierName);
			CarItemDetail carItemDetail = objectFactory.createCarItemDetail();
			// A null or blank reservation number falls back to the supplier name as the agreement
			// number.
			String rentalAgreementNo = (reservationNumber != null && !reservationNumber.trim().equals("")) ? reservationNumber : supplierName;
			carItemDetail.setRentalAgreementNumber(rentalAgreementNo);
			carItemDetail.setSupplier(supplier);
			statementItem.setStatementItemDetail(carItemDetail);
		} else if (description.length() > 23) {
			// The trimmed first 23 characters serve as the merchant name. A hotel detail is
			// attached only if hcm returns at least one hotel name for that name under the card
			// issuer.
			String supplierName = description.substring(0, 23).trim();
			List<String> hotelNameList = new ArrayList<String>();
			hotelNameList = hcm.getDortanexHotelNamesList(Issuer.AMERICAN_EXPRESS_CARD, supplierName);
			if (hotelNameList != null && hotelNameList.size() > 0) {
				HotelItemDetail hotelItemDetail = objectFactory.createHotelItemDetail();
				hotelItemDetail.setDescription(description);
				hotelItemDetail.setReservationNumber(reservationNumber);
				supplier.setName(supplierName);
				hotelItemDetail.setSupplier(supplier);
				statementItem.setStatementItemDetail(hotelItemDetail);
			}
		}
		return statementItem;
	}
	
	public static Calendar getDate(String csvDate, Calendar startDate, Calendar endDate) {
		Calendar date = Calendar.getInstance();
		
		// Returns null unless both period bounds are given and the value has exactly three
		// slash-separated parts; a non-numeric part throws NumberFormatException. The time of day
		// keeps the current clock time, because set(year, month, day) does not clear the time
		// fields.
		if (startDate != null && endDate != null){
				String[] dateSplit = csvDate.split("/");
				if (dateSplit.length != 3)
					return null;
				
				// decide whether the first or second part is the month by checking it against the statement period
				boolean firstPartIsMonth = isInMonthRange(new Integer(dateSplit[0].trim()), startDate, endDate); 
				boolean secondPartIsMonth = isInMonthRange(new Integer(dateSplit[1].trim()), startDate, endDate); 
				
				int month = 0, day = 0;
				// Month-first wins when both parts fit: with a March to April period, "4/3/2020"
				// is first read as April 3. If neither part fits, month and day stay 0, and the
				// lenient Calendar rolls the date back to 31 December of the previous year.
				if (firstPartIsMonth){
					month = new Integer(dateSplit[0].trim()) - 1;
					day = new Integer(dateSplit[1].trim());;
				}else if (secondPartIsMonth){
					month = new Integer(dateSplit[1].trim()) - 1;
					day = new Integer(dateSplit[0].trim());;
				}
				int year = new Integer(dateSplit[2].trim());
				date.set(year, month, day);
				
				// Swaps day and month when the two numbers differ by one, so the April 3 reading
				// above becomes March 4. The extra checks in the second case hold only when the
				// Calendar did not roll the date over.
				if ((date.get(Calendar.MONTH) + 1) - date.get(Calendar.DAY_OF_MONTH) == 1 || (((date.get(Calendar.MONTH) + 1) - date.get(Calendar.DAY_OF_MONTH)) == -1 && 
						date.get(Calendar.MONTH) + 2 == day && date.get(Calendar.DAY_OF_MONTH) - 2 == month)){
					date.set(year, day-1, month+1);
				}
				
				// A date outside the period is tolerated up to 5 days on either side, compared as
				// full instants. Beyond that, the day and month parsed above are exchanged, and
				// the result is returned without a further range check.
				if (date.compareTo(startDate) < 0 || date.compareTo(endDate) > 0){
					Calendar newStartDate = Calendar.getInstance();
					newStartDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
					Calendar newEndDate = Calendar.getInstance();
					newEndDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
					newStartDate.add(Calendar.DAY_OF_MONTH, -5);
					newEndDate.add(Calendar.DAY_OF_MONTH, 5);
					if(date.compareTo(newStartDate) < 0 || date.compareTo(newEndDate) > 0)
						date.set(year, day-1, month+1);
				}
				
			return date;
		}
		return null;
	}
	
	/**
	 * Month numbers run from 1 to 12. A period crossing the year end wraps, so November to
	 * February accepts 11, 12, 1 and 2.
	 */
	private static boolean isInMonthRange(int value, Calendar startDate, Calendar endDate) {
		int startMonth = startDate.get(Calendar.MONTH) + 1;
		int endMonth = endDate.get(Calendar.MONTH) + 1;
		if (startMonth <= endMonth)
			return value >= startMonth && value <= endMonth;
		return value >= startMonth || value <= endMonth;
	}

}
