/*
 * Reads PNR codes from the "pnr" column of a CSV list and, for each one, sends a PNR read request
 * to a SOAP service, logging the request and response XML. main sets up the shared static
 * loggerOutput, then walks the CSV rows and hands each code to buildPNRMessage. That method nests
 * fixed point-of-sale and provider settings with the code into an OTA read request and marshals
 * its wrapper for the log. It then calls the service port with the bare request and marshals the
 * wrapped response. buildPNRMessage relies on loggerOutput being assigned first; while it is null,
 * the logging call throws inside the try and the method returns null.
 */
package utility;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dornefen.wspnrread.OTATravelItineraryRS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class BuildPNRMessage {

    org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(BuildPNRMessage.class);
    /**
     * Shared by main and buildPNRMessage; it stays null until main runs, so the instance method
     * must only be called after main has assigned it.
     */
    public static java.util.logging.Logger loggerOutput;

    /**
     * If the log file cannot be opened, loggerOutput is still assigned, without the file handler,
     * so the rows are processed and logged to the console only.
     */
    public static void main(String args[]) {

        try {
            // Boolean.TRUE opens the handler in append mode, so each run adds to the existing log
            // instead of replacing it.
            // The log and (below) the PNR list may be named as arguments: the list first, then the log.
            FileHandler fh = new FileHandler(args.length > 1 ? args[1] : "/home/user/Desktop/PNRLogClient.log", Boolean.TRUE);
            fh.setFormatter(new SimpleFormatter());
            // Logger.getLogger returns the same logger for a given name, so the catch branch below
            // yields this same logger, just without the file handler.
            loggerOutput = java.util.logging.Logger.getLogger("PNRLogOldMutual");
            loggerOutput.addHandler(fh);
        } catch (IOException e) {
            e.printStackTrace();
            loggerOutput = java.util.logging.Logger.getLogger("PNRLogOldMutual");
        }

        String csvPNR;
        BufferedReader reader = null;
        try {

            // When given, the first argument names the PNR list; a missing or unreadable file ends
            // the run through the outer catch with no rows processed.
            File csvFile = new File(args.length > 0 ? args[0] : "/home/user/Desktop/pnrlistClient.csv");
            FileReader file = new FileReader(csvFile);
            reader = new BufferedReader(file);

            // initialize the parser of type CSV
            LabeledCSVParser lcsv = new LabeledCSVParser(new CSVParser(reader));
            int counter = 1;

            // LabeledCSVParser consumes the header row as labels, so getLine returns data rows
            // only, and null at end of input.
            while (lcsv.getLine() != null) {
                // read the "pnr" column
                loggerOutput.info("Counter : " + counter);
                csvPNR = lcsv.getValueByLabel("pnr");

                // Failures inside buildPNRMessage are caught there, so one bad PNR does not stop
                // the loop; the returned response is not used here.
                BuildPNRMessage buildPNRMessage = new BuildPNRMessage();

                buildPNRMessage.buildPNRMessage(csvPNR);

                counter++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // reader stays null when opening the file failed, so there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the marshalled response XML, or null if building, marshalling, logging or the
     * service call throws before the response writer is created.
     */
    public StringWriter buildPNRMessage(String PNR) {

        StringWriter xmlWriterResponse = null;
        try {

            // The requestor ID goes into the Source and the provider login into the TPA
            // extensions; both hang off the POS, which together with the PNR as unique ID forms
            // the read request.
            com.dornefen.wspnrread.RequestorID requestorID = new com.dornefen.wspnrread.RequestorID();
            requestorID.setType("21");
            requestorID.setID("Nexus");

            com.dornefen.wspnrread.Source source = new com.dornefen.wspnrread.Source();
            source.setPseudoCityCode("3D2H");
            source.setISOCountry("CPT");
            source.setISOCurrency("ZAR");
            source.setRequestorID(requestorID);

            com.dornefen.wspnrread.Provider provider = new com.dornefen.wspnrread.Provider();
            provider.setName("Galileo");
            provider.setPassword("YOUR_PASSWORD");
            provider.setSystem("Production");
            provider.setUserid("Nexus");

            com.dornefen.wspnrread.TPAExtensions tpaExtensions = new com.dornefen.wspnrread.TPAExtensions();
            tpaExtensions.setProvider(provider);

            com.dornefen.wspnrread.POS pos = new com.dornefen.wspnrread.POS();
            pos.getSource().add(source);
            pos.setTPAExtensions(tpaExtensions);

            com.dornefen.wspnrread.UniqueIDRQ uniqueIDRQ = new com.dornefen.wspnrread.UniqueIDRQ();
            uniqueIDRQ.setID(PNR);

            com.dornefen.wspnrread.ObjectFactory objectFactory = new com.dornefen.wspnrread.ObjectFactory();

            com.dornefen.wspnrread.OTAReadRQ oTAReadRQ = objectFactory.createOTAReadRQ();
            oTAReadRQ.setPOS(pos);
            oTAReadRQ.setUniqueID(uniqueIDRQ);

            // The WmPNRRead wrapper is only marshalled for the log; the service call below is
            // given oTAReadRQ directly.
            com.dornefen.wspnrread.WmPNRRead wmPNRRead = objectFactory.createWmPNRRead();
            wmPNRRead.setOTAReadRQ(oTAReadRQ);

            // The context covers the whole generated package, so the one marshaller created from
            // it handles both the request and the response wrappers.
            JAXBContext context = JAXBContext.newInstance("com.dornefen.wspnrread");

            StringWriter xmlWriter = new StringWriter();

            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(wmPNRRead, xmlWriter);
            // the provider password is masked in the logged request
            loggerOutput.info("Request XML:" + xmlWriter.toString().replace(provider.getPassword(), "********"));

            //Calling of the web service
            com.dornefen.wspnrread.WsPNRRead serv = new com.dornefen.wspnrread.WsPNRRead();
            com.dornefen.wspnrread.WsPNRReadSoap port = serv.getPort(com.dornefen.wspnrread.WsPNRReadSoap.class);
            OTATravelItineraryRS otaTravelItineraryRS = port.wmPNRRead(oTAReadRQ);

            com.dornefen.wspnrread.WmPNRReadResponse wmPNRReadResponse = objectFactory.createWmPNRReadResponse();
            wmPNRReadResponse.setOTATravelItineraryRS(otaTravelItineraryRS);

            xmlWriterResponse = new StringWriter();
            // If this marshal fails, the writer already exists, so the method returns it empty or
            // partly written instead of null.
            marshaller.marshal(wmPNRReadResponse, xmlWriterResponse);
            loggerOutput.info("Response XML: " + xmlWriterResponse.toString());
            loggerOutput.info("**************************************************************************************************");

        } catch (Exception e) {

            e.printStackTrace();
        }
        return xmlWriterResponse;
    }
}
