package session.statement.utilities;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Account;
import com.dortanex.reconcilliation.CarItemDetail;
import com.dortanex.reconcilliation.Cost;
import com.dortanex.reconcilliation.CostAllocation;
import com.dortanex.reconcilliation.FlightItemDetail;
import com.dortanex.reconcilliation.HotelItemDetail;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import session.service.AirLineServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

/**
 * Turns a Diners Club statement CSV into a JAXB Statement XML file written next to the input file.
 */
@Supplier(value = "http://www.dinersclub.com")
public class CreateDinersXML extends AbstractCSVToXMLImport {
    @PersistenceContext
    EntityManager em;
    @EJB
    MerchantsServiceLocal merchant;
    @EJB
    AirLineServiceLocal airlineServiceLocal;

    /**
     * Rows are read by header label. Only rows that resolve to a flight, hotel or car detail
     * become statement items; every other row is dropped.
     */
    @Override
    public File transformCSVToXML(File csvFile, Long ownerId) {
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        FileOutputStream xmlFile = null;
        // This replaces every "csv" in the file name only, so "/csv/a.csv"
        // becomes "/csv/a.xml".
        String xmlFileName = new File(csvFile.getParentFile(), csvFile.getName().replace("csv", "xml")).getPath();
        JAXBContext jc = null;
        // Get an instance of JAXBContext. by giving it the name of the the package containing the JAXB interfaces and the Object Factory
        try {
            jc = JAXBContext.newInstance("com.dortanex.reconcilliation");
        } catch (JAXBException ex) {
            System.out.println("Error on creating JAXBContext instance: " + ex.getMessage());
            ex.printStackTrace();
        }
        //instantiate the object factory and statement elements
        ObjectFactory objectFactory = new ObjectFactory();
        Statement statement = objectFactory.createStatement();
        StatementPeriod statementPeriod = objectFactory.createStatementPeriod();
        DatatypeFactory dtf = null;
        try {
            dtf = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException ex) {
            System.out.println("Data type configuration exception: " + ex.getMessage());
            ex.printStackTrace();
        }

        String brand = "DINERS";
        statement.setIssuer(Issuer.DINERS_CLUB_CARD);

        Owner owner = objectFactory.createOwner();
        // "OMP" is kept when no merchant service is injected or no company is found; otherwise the
        // company name for ownerId replaces it.
        String ownerName = "OMP";
        if (merchant != null) {
            Merchants owningCompany = null;
            try {
                owningCompany = merchant.getCompany(ownerId);
            } catch (Exception ex) {
                System.err.println("MerchantsServiceBean.getCompany throw an Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (owningCompany != null) {
                ownerName = owningCompany.getCompany_name();
            }
        }
        owner.setName(ownerName);
        statement.setOwner(owner);
        statement.setBrand(brand);
        List<String> processDates = new ArrayList<>();

        try {
            // Create a BufferedReader to read the CSV file one line at a time
            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            // LabeledCSVParser treats the first line as column labels. A label absent from the
            // header gives null, which the reads below turn into "".
            lcsv = new LabeledCSVParser(new CSVParser(reader));

            xmlFile = new FileOutputStream(new File(xmlFileName));

            List<StatementItem> statementItemList = statement.getStatementItem();

            //Local Variable declaration for use
            /* The start date shall be gotten from the "Trans Type" that has a value of either 0 or 00
             * and "Suppliername" with a value of "BALANCE BROUGHT FORWARD". The end date shall be gotten 
             * from the "Trans Type" that has a vaue of 70 and "Suppliername" with a value of "CLOSING BALANCE",
             * respectively. Both the start date and the end date shall be "ProcessDate" 
             */
            Calendar startDate = null, endDate = null;
            //Iterate through each line value in the temporary store csv data file
            while (lcsv.getLine() != null) {
                String transType = (lcsv.getValueByLabel("Trans Type") == null) ? "" : lcsv.getValueByLabel("Trans Type");
                String transDate = (lcsv.getValueByLabel("Trans Date") == null) ? "" : lcsv.getValueByLabel("Trans Date");
                String procDate = (lcsv.getValueByLabel("Process Date") == null) ? "" : lcsv.getValueByLabel("Process Date");
                String orderNumber = (lcsv.getValueByLabel("Order Number") == null) ? "" : lcsv.getValueByLabel("Order Number");
                String amount = (lcsv.getValueByLabel("Amount") == null) ? "" : lcsv.getValueByLabel("Amount");
                // Every item is priced in ZAR, and description is always empty for flight details.
                String currency = "ZAR";
                String accountNumber = (lcsv.getValueByLabel("Card Number") == null) ? "" : lcsv.getValueByLabel("Card Number");
                String description = "";
                String supplierName = (lcsv.getValueByLabel("Supplier") == null) ? "" : lcsv.getValueByLabel("Supplier");
                String referenceNumber = (lcsv.getValueByLabel("Reference Number") == null) ? "" : lcsv.getValueByLabel("Reference Number");
                String customerName = (lcsv.getValueByLabel("Customer Name") == null) ? "" : lcsv.getValueByLabel("Customer Name");
                // A missing "Debit Or Credit" column counts as a debit, so the amount stays
                // positive.
                String debitOrCredit = (lcsv.getValueByLabel("Debit Or Credit") == null) ? "D" : lcsv.getValueByLabel("Debit Or Credit");
                String reservationNumber = "";

                /*check for  start date*/
                if ((transType.trim().equals("0") || transType.trim().equals("00")) && supplierName.trim().equalsIgnoreCase("BALANCE BROUGHT FORWARD")) {
                    // Process Date is yyyyMMdd. For example, "20140315" gives year 2014, month 3
                    // and day 15. Calendar months start at 0, hence the minus one. If the date is
                    // not 8 characters, startDate keeps the current date.
                    startDate = Calendar.getInstance();
                    if (procDate.length() == 8) {
                        int processMonth = (new Integer(procDate.substring(4, 6))),
                                processDay = (new Integer(procDate.substring(6))),
                                processYear = (new Integer(procDate.substring(0, 4)));
                        startDate.set(processYear, processMonth - 1, processDay);
                    }

                }

                /*check for end date*/
                if (transType.trim().equals("70") && supplierName.trim().equalsIgnoreCase("CLOSING BALANCE")) {
                    // The end marker is Trans Type 70 with "CLOSING BALANCE", parsed the same way
                    // as the start date. A later marker row overwrites an earlier one.
                    endDate = Calendar.getInstance();
                    if (procDate.length() == 8) {
                        int processMonth = (new Integer(procDate.substring(4, 6))),
                                processDay = (new Integer(procDate.substring(6))),
                                processYear = (new Integer(procDate.substring(0, 4)));
                        endDate.set(processYear, processMonth - 1, processDay);
                    }
                }

                /*get the reconciliaiton START DATE and END DATE*/
                if ((startDate != null) & (endDate != null)) {
                    /*
                     * check to ensure that the start date and end date are not null*/
                    //Local variables used to hold date values
                    int sYr = 0, sMon = 0, sDay = 0, eYr = 0, eMon = 0, eDay = 0;
                    /*parse the start date and end date into calendar variables*/
                    sDay = startDate.get(Calendar.DATE);
                    // Calendar.MONTH is zero-based, while XMLGregorianCalendar expects 1 to 12.
                    sMon = startDate.get(Calendar.MONTH) + 1;
                    sYr = startDate.get(Calendar.YEAR);

                    eDay = endDate.get(Calendar.DATE);
                    eMon = endDate.get(Calendar.MONTH) + 1;
                    eYr = endDate.get(Calendar.YEAR);

                    // Once both markers have been seen, this block runs again on every later row
                    // and rewrites the same period.
                    if ((eMon > 0) && (eYr > 0) && (eDay > 0)) {
                        //Set the statement end date 
                        statementPeriod.setEndDate(dtf.newXMLGregorianCalendar(eYr, eMon, eDay, 0, 0, 0, 0, 0));
                    }
                    if ((sMon > 0) && (sYr > 0) && (sDay > 0)) {
                        //Set the statement start date 
                        statementPeriod.setStartDate(dtf.newXMLGregorianCalendar(sYr, sMon, sDay, 0, 0, 0, 0, 0));
                    }

                    //set the statement period  
                    statement.setStatementPeriod(statementPeriod);
                }

                StatementItem statementItem = objectFactory.createStatementItem();
                //parse transaction date
                int transMonth = 0, transDay = 0, transYear = 0;
                // A row without an 8-digit Trans Date gets no dates and no item. The substrings
                // must be all digits, or Integer parsing throws.
                if ((transDate != null) && (transDate.length() == 8)) {
                    transMonth = (new Integer(transDate.substring(4, 6)));
                    transDay = (new Integer(transDate.substring(6)));
                    transYear = (new Integer(transDate.substring(0, 4)));
                }
                if ((transYear > 0) && (transMonth > 0) && (transDay > 0)) {
                    statementItem.setTransactionDate(dtf.newXMLGregorianCalendar(
                            transYear, transMonth, transDay, 0, 0, 0, 0, 0));
                    // parse process date
                    int processMonth = 0, processDay = 0, processYear = 0;
                    if ((procDate != null) && (procDate.length() == 8)) {
                        processMonth = (new Integer(procDate.substring(4, 6)));
                        processDay = (new Integer(procDate.substring(6)));
                        processYear = (new Integer(procDate.substring(0, 4)));

                        /*Used to determine the statement period*/
                        processDates.add(procDate);
                    }
                    if ((processYear > 0) && (processMonth > 0) && (processDay > 0)) {
                        statementItem.setProcessDate(dtf.newXMLGregorianCalendar(
                                processYear, processMonth, processDay, 0, 0, 0, 0, 0));

                        //Set the Cost allocation element
                        CostAllocation costAllocation = objectFactory.createCostAllocation();
                        costAllocation.setOrderNumber(orderNumber);
                        statementItem.setCostAllocation(costAllocation);

                        Cost cost = objectFactory.createCost();
                        //Formating the amount
                        amount = (amount != null) ? amount.replaceAll("[^\\d.-]", "") : "0.00";
                        amount = amount.equals("") ? "0.00" : amount;
                        Double transAmount = new Double(amount);
                        // Credit rows are negated, so "150.00" marked C is stored as -150.0.
                        if (debitOrCredit.trim().equals("C")) {//if the transaction is credit
                            // Conver it to a negative value
                            transAmount = new Double(transAmount * -1);
                        }
                        cost.setAmount(transAmount);
                        cost.setCurrency(currency);
                        statementItem.setCost(cost);


                        Account account = objectFactory.createAccount();
                        account.setAccountNumber((accountNumber != null) ? accountNumber : "");
                        statementItem.setAccount(account);


                        //Code chunk handles Flight transaction, Hotel transaction and Car Rental transactions respectively
                        if ((referenceNumber != null) && (referenceNumber.length() == 12) && (referenceNumber.matches("\\d+"))) {
                            referenceNumber = "0" + referenceNumber;
                        }
                        // The ticket test comes first, so a 13-digit numeric reference is treated
                        // as a flight even when the customer is HOTELS or SHOPS.
                        if ((referenceNumber != null) && (referenceNumber.length() == 13) && (referenceNumber.matches("\\d+"))) {
                            //Local variables used for the Flight Item Detail items
                            String airlineName = "";
                            String ticketCode = "";
                            String ticketNumber = "";
                            String passengerName = customerName;
                            TicketDetails ticketDetails = getTicketDetailsDiners(referenceNumber);

                            // When no airline matches the three-digit prefix, the supplier name,
                            // ticket code and ticket number stay empty strings.
                            if (ticketDetails != null) {
                                airlineName = ticketDetails.getAirlineName();
                                ticketCode = ticketDetails.getTicketCode();
                                ticketNumber = ticketDetails.getTicketNumber();
                            }

                            com.dortanex.reconcilliation.Supplier supplier = objectFactory.createSupplier();
                            supplier.setName(airlineName);

                            FlightItemDetail flightItemDetail = objectFactory.createFlightItemDetail();
                            flightItemDetail.setTicketCode(ticketCode);
                            flightItemDetail.setDescription(description);
                            flightItemDetail.setPassengerName(passengerName);
                            flightItemDetail.setTicketNumber(ticketNumber);
                            flightItemDetail.setReservationNumber(reservationNumber);
                            flightItemDetail.setSupplier(supplier);
                            statementItem.setStatementItemDetail(flightItemDetail);

                        } else if ((customerName != null) && (customerName.trim().equalsIgnoreCase("HOTELS") || customerName.trim().equalsIgnoreCase("SHOPS"))) {

                            com.dortanex.reconcilliation.Supplier supplier = objectFactory.createSupplier();
                            supplier.setName(supplierName);

                            HotelItemDetail hotelItemDetail = objectFactory.createHotelItemDetail();
                            hotelItemDetail.setReservationNumber(referenceNumber);
                            hotelItemDetail.setSupplier(supplier);
                            statementItem.setStatementItemDetail(hotelItemDetail);

                        } //CAR RENTAL
                        else if ((referenceNumber != null) && (referenceNumber.toUpperCase().startsWith("RA"))) {

                            com.dortanex.reconcilliation.Supplier supplier = objectFactory.createSupplier();
                            supplier.setName(supplierName);

                            CarItemDetail carItemDetail = objectFactory.createCarItemDetail();
                            carItemDetail.setRentalAgreementNumber(referenceNumber.trim());
                            carItemDetail.setSupplier(supplier);
                            statementItem.setStatementItemDetail(carItemDetail);
                        }

                        //Add Statement Item obj to Statement Item list object
                        if (statementItem.getStatementItemDetail() == null) {
                            continue;
                        } else {
                            statementItemList.add(statementItem);
                        }
                    }
                }

            }

            // This is the fallback when the balance marker rows were absent. Sorting yyyyMMdd
            // strings also sorts them by date, so the first entry is the earliest and the last is
            // the latest. An empty list makes get(0) throw, and the outer catch then handles it.
            if (statement.getStatementPeriod() == null) {
                System.err.println("StatementPeriod not set...");
                /* Sort the contents of the process dates LIST object 
                 * and then get the first and last item in the list
                 *  for end period*/
                Collections.sort(processDates);
                String periodStart = processDates.get(0);
                String periodEnd = processDates.get(processDates.size() - 1);
                int sYr = 0, sMon = 0, sDay = 0, eYr = 0, eMon = 0, eDay = 0;
                if (periodStart.length() == 8) {
                    sMon = (new Integer(periodStart.substring(4, 6)));
                    sDay = (new Integer(periodStart.substring(6)));
                    sYr = (new Integer(periodStart.substring(0, 4)));
                }
                if (periodEnd.length() == 8) {
                    eMon = (new Integer(periodEnd.substring(4, 6)));
                    eDay = (new Integer(periodEnd.substring(6)));
                    eYr = (new Integer(periodEnd.substring(0, 4)));
                }
                if ((eMon > 0) && (eYr > 0) && (eDay > 0)) {
                    //Set the statement end date 
                    statementPeriod.setEndDate(dtf.newXMLGregorianCalendar(eYr, eMon, eDay, 0, 0, 0, 0, 0));
                }
                if ((sMon > 0) && (sYr > 0) && (sDay > 0)) {
                    //Set the statement start date 
                    statementPeriod.setStartDate(dtf.newXMLGregorianCalendar(sYr, sMon, sDay, 0, 0, 0, 0, 0));
                }
                //set the statement period  
                statement.setStatementPeriod(statementPeriod);
            }

            //Write the object to XML File
            Marshaller marshaller = jc.createMarshaller();
            // This is the standard JAXB_FORMATTED_OUTPUT key; it makes the XML indented.
            marshaller.setProperty("jaxb.formatted.output", Boolean.TRUE);
            xmlFile.close();
            xmlFile = new FileOutputStream(new File(xmlFileName));
            marshaller.marshal(statement, xmlFile);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                file.close();
                reader.close();
                lcsv.close();
                xmlFile.flush();
                xmlFile.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The path is returned only when writing succeeded; the outer catch returns null.
        return new File(xmlFileName);
    }

    /**
     * Builds ticket details from a 13-digit reference, whose first three digits are used as the
     * ticket code to look up the airline.
     */
    public TicketDetails getTicketDetailsDiners(String ticketNumber) {
        TicketDetails ticketDetails = new TicketDetails();

        if ((ticketNumber.length() != 13) && (ticketNumber.matches("\\d+"))) {
            return null;
        }
        //Set the ticket number
        ticketDetails.setTicketNumber(ticketNumber);
        //Get the first three digit for the ticket Code
        ticketDetails.setTicketCode(ticketNumber.substring(0, 3));

        //Get airline via the ticket code
        Airlines airline = airlineServiceLocal.getAirLineCode(ticketDetails.getTicketCode());
        // With no airline for the code, null is returned, and the caller leaves the flight fields
        // empty.
        if (airline == null) {
            return null;
        }
        //Get the airline codea.k.a Flight designator
        String airLineCode = airline.getFlight_designator();
        // A missing flight designator becomes "UNK" and a missing name becomes "Unknown", so the
        // setters never receive null.
        airLineCode = (airLineCode == null) ? "UNK" : airLineCode;
        //Get the name of the airline, Airline list
        String airlineName = airline.getName();
        airlineName = (airlineName == null) ? "Unknown" : airlineName;
        // Set the Airline code as gotten from service call
        ticketDetails.setAirLineCode(airLineCode);
        //Set the Airline name
        ticketDetails.setAirlineName(airlineName);

        return ticketDetails;
    }
}
