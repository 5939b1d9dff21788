/*
 * Runs a cancel for a PNR. It builds a TL_AK_CancelRQ packet from the requestor and provider
 * details, posts it through a new RendarelConnector, reads the reply text and SAX-parses it with
 * AK_Cancel_ResponseHandler. The handler's object is returned cast to AK_Cancel_RSObject. Parser
 * setup and parse failures are printed and rethrown, and connect failures propagate, so the caller
 * gets either a parsed result or an exception.
 */
package rendarel;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import rendarel.xml.parsers.AK_Cancel_ResponseHandler;
import rendarel.xml.parsers.parseObjects.AK_Cancel_RSObject;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import dornefen.xml.generator.TL_AK_CancelRQ;

public class DorneFenTransactionController {

	Logger logger = Logger.getLogger(DorneFenTransactionController.class);

    public DorneFenTransactionController() {
    }

    public AK_Cancel_RSObject doAK_Cancel(String pseudoCityCode,
                                String ISOCurrency, String requestorIDType,
                                String requestorID, String providerName,
                                String providerSystem, String providerUserID,
                                String providerPassword,                              
                                String airline, String PNR)
            throws Exception, SQLException, CreateException, IOException,
                   SAXException, ParserConfigurationException {

        RendarelConnector conn = new RendarelConnector();

        // create the cancel request packet
        TL_AK_CancelRQ requestPacket = new TL_AK_CancelRQ();
        
        // After the caller's provider details, the packet takes the fixed value "Galileo" followed
        // by the PNR.
        requestPacket.setXmlPacket(pseudoCityCode, ISOCurrency,
                                                 requestorIDType, requestorID,
                                                 providerName, providerSystem,
                                                 providerUserID,
                                                 providerPassword, "Galileo", PNR);

        String xmlString = requestPacket.getXmlPacket();
        // The packet includes the provider user id and password, so only the PNR is logged.
        logger.error("Cancel Request for PNR: "+PNR);
        

        // write xml to mabili
        conn.connect(xmlString);
        // connect must come first, because readContents reads from the connection it opened; an
        // empty string comes back if reading failed.
        String responsePacket = conn.readContents();
        logger.error("Response Packet: "+responsePacket);

        // Set up an XML reader and register the response handler.
        StringReader sr = new StringReader(responsePacket);
        InputSource iSrc = new InputSource(sr);

        // Use a non-validating parser
        SAXParserFactory spfactory = SAXParserFactory.newInstance();
        // Validation is off and both external-entity features are disabled, so a DOCTYPE in the
        // reply cannot pull in external files or parameter entities during the parse.
        spfactory.setValidating(false);
        // Do not resolve external entities from the remote response
        spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser saxParser = null;
        try {
          saxParser = spfactory.newSAXParser();
        }
        catch (SAXException e) {
          e.printStackTrace();
          throw e;
        }
        catch (ParserConfigurationException e) {
          e.printStackTrace();
          throw e;
        }

        AK_Cancel_ResponseHandler parseHandler = new AK_Cancel_ResponseHandler();

        // Start the parse
        try {
          // Parsing runs synchronously; the handler builds its object from the callbacks, so
          // getObject is only read after parse returns.
          saxParser.parse(iSrc, parseHandler);
        }
        catch (SAXException e) {
          e.printStackTrace();
          throw e;
        }
        catch (IOException e) {
          e.printStackTrace();
          throw e;
        }

        // The cast throws ClassCastException if the handler produced another type; null passes
        // through unchanged.
        return (AK_Cancel_RSObject)parseHandler.getObject();
    }
}
