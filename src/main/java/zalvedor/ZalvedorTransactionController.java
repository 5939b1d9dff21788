/*
 * Sends reservation operations (make, change, cancel, retrieve, estimate, view details, search
 * availability) and list queries (locations, car groups) to a remote reservation service as XML
 * and turns each reply into a typed response object. Each public method follows the same pipeline:
 * the request object builds its action payload, XMLRequestMessage wraps it in an envelope with the
 * caller's credentials, a connector sends it and returns the reply text, clean() flattens its
 * whitespace, and a fresh non-validating SAX parser feeds it to an operation-specific handler
 * whose getObject() result is cast and returned. Two connectors are used: DirectZalvedorConnector
 * returns the reply from connect() directly, while ZalvedorConnector needs connect() followed by
 * readContents(). Failures reach the caller only as ZalvedorConnectionException or
 * ZalvedorParsingException, each with a fixed generic message, and the underlying cause is written
 * to the log.
 */
package zalvedor;

import zalvedor.exceptions.ZalvedorConnectionException;
import zalvedor.exceptions.ZalvedorParsingException;
import zalvedor.xml.parsers.CancelReservationResponseHandler;
import zalvedor.xml.parsers.CarGroupsResponseHandler;
import zalvedor.xml.parsers.ChangeReservationResponseHandler;
import zalvedor.xml.parsers.EstimateReservationResponseHandler;
import zalvedor.xml.parsers.LocationsResponseHandler;
import zalvedor.xml.parsers.ZalvedorXMLHandler;
import zalvedor.xml.parsers.MakeReservationResponseHandler;
import zalvedor.xml.parsers.RetreiveReservationResponseHandler;
import zalvedor.xml.parsers.SearchAvailabilityResponseHandler;
import zalvedor.xml.parsers.ViewReservationDetailsResponseHandler;
import zalvedor.xml.request.CancelReservationRequest;
import zalvedor.xml.request.ChangeReservationRequest;
import zalvedor.xml.request.HeaderDetails;
import zalvedor.xml.request.LocationsRequest;
import zalvedor.xml.request.MakeReservationEstimateRequest;
import zalvedor.xml.request.MakeReservationRequest;
import zalvedor.xml.request.RetreiveReservationRequest;
import zalvedor.xml.request.SearchAvailabilityRequest;
import zalvedor.xml.request.ViewReservationDetailsRequest;
import zalvedor.xml.request.XMLRequestMessage;
import zalvedor.xml.response.CancelReservationResponse;
import zalvedor.xml.response.CarGroupsResponse;
import zalvedor.xml.response.ChangeReservationResponse;
import zalvedor.xml.response.LocationsResponse;
import zalvedor.xml.response.MakeReservationEstimateResponse;
import zalvedor.xml.response.MakeReservationResponse;
import zalvedor.xml.response.RetreiveReservationResponse;
import zalvedor.xml.response.SearchAvailabilityResponse;
import zalvedor.xml.response.ViewReservationDetailsResponse;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

/**
 * Has no state beyond the logger, so every method runs its whole round trip on fresh local
 * objects: a new message, connector, parser factory, parser and handler per call.
 */
public class ZalvedorTransactionController {
	/**
	 * Instance-level log4j logger, used by every method except doList for the outgoing request,
	 * the cleaned reply and the error causes.
	 */
	Logger logger = Logger.getLogger(ZalvedorTransactionController.class);

	/**
	 * Makes a reservation through DirectZalvedorConnector and returns the parsed response, or
	 * throws if the reply cannot be parsed or its success field is null.
	 */
	public MakeReservationResponse doMakeReservation(
			MakeReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		MakeReservationResponse make_res_response_object = null;
		
		try
		{
			// The action payload and the envelope are built separately; the envelope carries
			// source, user id, password, company number and admin id around the payload.
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			
			//- write cc-safe message to the log
			String actionDataPacketCCSafe = actionDataObject.BuildMessageCCSafe(coDetObj);
			new XMLRequestMessage();
			// The logged copy is built from a second payload produced by BuildMessageCCSafe, with
			// the password replaced by asterisks, so the string actually sent is never written to
			// the log.
			String xmlStringCCSafe = message.BuildMessage(
					actionDataPacketCCSafe, source, user_id, "********", company_no, admin_id);
			logger.info("Request Packet: "+xmlStringCCSafe);
			
			String responsePacket = null;
			
			try
			{
				// DirectZalvedorConnector hands back the reply from connect() itself, unlike
				// ZalvedorConnector, which needs a separate readContents() call.
				DirectZalvedorConnector imp = new DirectZalvedorConnector();
				responsePacket = imp.connect(xmlString);
				// clean() is applied before both logging and parsing, so the reply appears on one
				// log line and the parser sees the same text that was logged; a null reply makes
				// clean() throw, and the outer handler reports that as a connection problem.
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				// Because this throw sits inside the outer try, it is caught by the outer handlers
				// below and rethrown with the generic "general problems connecting" message.
				throw new ZalvedorConnectionException("Imperial reservation system unreachable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			// A new factory is created for each call; validation is off, so the reply is checked
			// only for well-formed XML, not against a DTD.
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (Exception se) {
				// The RuntimeException does not escape the method: the outer catch(Exception) logs
				// it and turns it into a ZalvedorConnectionException.
				throw new RuntimeException(se);
				// fail hard if there is a problem with the sax parser
			}
			
			ZalvedorXMLHandler parseHandler = new MakeReservationResponseHandler();
			
			try
			{
				// The handler collects the parsed values while the parser walks the reply; any
				// exception here, including an IOException from the reader, becomes a
				// ZalvedorParsingException carrying the parser's message.
				saxParser.parse(iSrc, parseHandler);
			}
			catch(Exception e)
			{
				throw new ZalvedorParsingException("Could not parse zalvedor response message: "+e.getMessage());
			}
			
			// The cast expects MakeReservationHandler output; a different object type would raise
			// ClassCastException, which the outer catch reports as a connection problem.
			make_res_response_object = (MakeReservationResponse) parseHandler.getObject();
			// A null success field is how an empty or unexpected reply is detected: for example,
			// well-formed XML whose elements the handler does not recognise parses without error
			// but leaves success unset.
			if (make_res_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			
			return make_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			// The original parsing cause is logged here and then replaced, so callers see only the
			// generic message.
			logger.error("error parsing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			// Catches everything else, including the connection exception thrown above, a null
			// reply and any failure while building the request.
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Same flow as doMakeReservation, but it sends through ZalvedorConnector and logs the masked
	 * request only when debug logging is enabled. It also logs the parse failure itself before
	 * wrapping it.
	 */
	public MakeReservationResponse doMakeReservationAvis(
			MakeReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		MakeReservationResponse make_res_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			
			//- write cc-safe message to the log
			String actionDataPacketCCSafe = actionDataObject.BuildMessageCCSafe(coDetObj);
			new XMLRequestMessage();
			
			// The masked request is built and logged only when debug logging is enabled, even
			// though the line is then written at info level.
			if(logger.isDebugEnabled()) {
				String xmlStringCCSafe = message.BuildMessage(
						actionDataPacketCCSafe, source, user_id, "********", company_no, admin_id);
				
				logger.info("Request Packet: "+xmlStringCCSafe);
			}
						
			String responsePacket = null;
			
			try
			{
				// connect() sends the request, and readContents() must follow it on the same
				// connector instance to get the reply text.
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (Exception se) {
				throw new RuntimeException(se);
				// fail hard if there is a problem with the sax parser
			}
			
			ZalvedorXMLHandler parseHandler = new MakeReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(Exception e)
			{
				// The parse exception is logged with its stack trace here, and then again through
				// the outer handler once it has been wrapped.
				logger.error("Failed parsing Imperial response", e);
				throw new ZalvedorParsingException("Could not parse zalvedor response message: "+e.getMessage());
			}
			
			make_res_response_object = (MakeReservationResponse) parseHandler.getObject();
			if (make_res_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			
			return make_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			// Every ZalvedorParsingException from this method, whatever its original text, leaves
			// with this one message.
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}

	
	/**
	 * Cancels a reservation through ZalvedorConnector; the payload is built from both the company
	 * details and the agent. Unlike the make, change and retrieve methods, the returned object is
	 * not checked for a success value.
	 */
	public CancelReservationResponse doCancelReservation(
			CancelReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no, String admin_id
			, CompanyDetails coDetObj, AgentObject agent
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		CancelReservationResponse cancel_res_response_object = null;
		String responsePacket = null;
		try
		{
			// Only the cancel requests pass an AgentObject into the payload builder.
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj, agent);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			// The log copy reuses the real payload and masks only the password, so any other
			// sensitive field in the payload reaches the log as it is.
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			try
			{
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
				
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			// Parser setup failures are caught by their checked types and reported as parsing
			// errors, and then pass through the outer ZalvedorParsingException handler.
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new CancelReservationResponseHandler();
			
			try
			{
				// SAXException and IOException are mapped separately but to the same message; any
				// other exception thrown by the handler falls through to the outer
				// catch(Exception) as a connection error.
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			// Returned without a success check, so a reply the handler could not interpret is
			// handed to the caller as whatever getObject() produced.
			cancel_res_response_object = (CancelReservationResponse) parseHandler.getObject();
			
			return cancel_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Identical to doCancelReservation except that the request goes through
	 * DirectZalvedorConnector, which returns the reply straight from connect().
	 */
	public CancelReservationResponse doCancelImperialReservation(
			CancelReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no, String admin_id
			, CompanyDetails coDetObj, AgentObject agent
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		CancelReservationResponse cancel_res_response_object = null;
		String responsePacket = null;
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj, agent);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			try
			{
				DirectZalvedorConnector imp = new DirectZalvedorConnector();
				// No readContents() call is needed because connect() already returns the reply
				// text.
				responsePacket = imp.connect(xmlString);
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
				
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new CancelReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			// As with the other cancel method, no success check is made on the parsed result.
			cancel_res_response_object = (CancelReservationResponse) parseHandler.getObject();
			
			return cancel_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Retrieves a reservation through DirectZalvedorConnector and rejects a parsed result whose
	 * success field is null.
	 */
	public RetreiveReservationResponse doRetreiveImperialReservation(
			RetreiveReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		RetreiveReservationResponse retreive_res_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				DirectZalvedorConnector imp = new DirectZalvedorConnector();
				responsePacket = imp.connect(xmlString);
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
	
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			// The retrieve reply has its own handler, so the cast below depends on
			// RetreiveReservationResponseHandler producing a RetreiveReservationResponse.
			ZalvedorXMLHandler parseHandler = new RetreiveReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
				
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			retreive_res_response_object = (RetreiveReservationResponse) parseHandler.getObject();
			// A null success value is turned into a parsing exception, which the catch block just
			// below logs and rethrows.
			if (retreive_res_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			return retreive_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			logger.error("Error parsing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	
	/**
	 * Changes a reservation through ZalvedorConnector; the pipeline and success check match
	 * doRetreiveImperialReservation.
	 */
	public ChangeReservationResponse doChangeReservation(
			ChangeReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		ChangeReservationResponse change_res_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				// The reply is read only after connect() has sent the request; both steps are
				// inside the IOException handler.
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
	
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new ChangeReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			// The change methods share ChangeReservationResponseHandler, so both paths return the
			// same response type whichever connector was used.
			change_res_response_object = (ChangeReservationResponse) parseHandler.getObject();
			if (change_res_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			
			return change_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Same as doChangeReservation, but sends through DirectZalvedorConnector.
	 */
	public ChangeReservationResponse doChangeImperialReservation(
			ChangeReservationRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		ChangeReservationResponse change_res_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				DirectZalvedorConnector imp = new DirectZalvedorConnector();
				responsePacket = imp.connect(xmlString);
				responsePacket = clean(responsePacket);
				// This method logs the reply under a slightly different label from the other
				// methods.
				logger.info("responsePacket: "+responsePacket);
	
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new ChangeReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			change_res_response_object = (ChangeReservationResponse) parseHandler.getObject();
			if (change_res_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			
			return change_res_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Requests a price estimate through DirectZalvedorConnector and parses the reply with
	 * EstimateReservationResponseHandler.
	 */
	public MakeReservationEstimateResponse doMakeImperialReservationEstimate(
			MakeReservationEstimateRequest actionDataObject, String source
			, String user_id, String pwd, String company_no
			, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		MakeReservationEstimateResponse make_res_est_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				DirectZalvedorConnector imp = new DirectZalvedorConnector();
				responsePacket = imp.connect(xmlString);
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new EstimateReservationResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			make_res_est_response_object = (MakeReservationEstimateResponse) parseHandler.getObject();
			// An estimate reply that has no success value is reported as a parsing failure, just
			// as in the reservation calls.
			if (make_res_est_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			return make_res_est_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Fetches the details of a reservation through ZalvedorConnector and rejects a result whose
	 * success field is null.
	 */
	public ViewReservationDetailsResponse doViewReservationDetails(ViewReservationDetailsRequest actionDataObject, 
			String source, String user_id
			, String pwd, String company_no, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		ViewReservationDetailsResponse view_res_details_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
			}
			catch(IOException e)
			{
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			// The handler's object is cast to ViewReservationDetailsResponse below; a mismatch
			// would surface as a connection error through the outer catch.
			ZalvedorXMLHandler parseHandler = new ViewReservationDetailsResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			view_res_details_response_object = (ViewReservationDetailsResponse) parseHandler.getObject();
			if (view_res_details_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			return view_res_details_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}
	
	/**
	 * Searches availability through ZalvedorConnector. Unlike the other methods, a non-IO failure
	 * while connecting or reading is printed and the method carries on with the reply it has.
	 */
	public SearchAvailabilityResponse doSearchAvailability(
			SearchAvailabilityRequest actionDataObject, 
			String source, String user_id, String pwd, String company_no, String admin_id
			, CompanyDetails coDetObj
			) throws ZalvedorConnectionException, ZalvedorParsingException
	{
		SearchAvailabilityResponse search_avail_response_object = null;
		
		try
		{
			String actionDataPacket = actionDataObject.BuildMessage(coDetObj);
			XMLRequestMessage message = new XMLRequestMessage();
			String xmlString = message.BuildMessage(
					actionDataPacket, source, user_id, pwd, company_no, admin_id);
			logger.info("Request Packet: "+message.BuildMessage(
					actionDataPacket, source, user_id, "********", company_no, admin_id));
			
			String responsePacket = null;
			
			try
			{
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				logger.info("Response Packet: "+responsePacket);
				
			}
			catch(IOException e)
			{
				e.printStackTrace();
				// The connection exception replaces the IOException, and the outer catch then
				// replaces it again with the generic message.
				throw new ZalvedorConnectionException("Imperial reservation system unreacheable");
			}	
			catch(Exception e)
			{
				// Execution continues after this catch; if responsePacket is still null, the
				// StringReader below throws NullPointerException, which the outer handler reports
				// as a connection problem.
				e.printStackTrace();
			}
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			ZalvedorXMLHandler parseHandler = new SearchAvailabilityResponseHandler();
			
			try
			{
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			search_avail_response_object = (SearchAvailabilityResponse) parseHandler.getObject();
			// The null success check applies here too, so an unrecognised availability reply
			// becomes a parsing exception.
			if (search_avail_response_object.getSuccess() == null) throw new ZalvedorParsingException("Invalid response from Imperial reservation system");
			
			return search_avail_response_object;
			
		}
		catch(ZalvedorParsingException p)
		{
			
			logger.error("error prasing response from Imperial server",p);
			throw new ZalvedorParsingException("error prasing response from Imperial server");
		}
		catch(Exception e)
		{
			
			logger.error("general problems connecting",e);
			throw new ZalvedorConnectionException("general problems connecting");
		}
		
	}

	

	/**
	 * Delegates to doList with a locations handler; the cast assumes LocationsResponseHandler
	 * returns a LocationsResponse.
	 */
	public LocationsResponse doListLocations(LocationsRequest locationsRequest, HeaderDetails headerDetails) throws ZalvedorParsingException, ZalvedorConnectionException {
		return (LocationsResponse) doList(locationsRequest, headerDetails, new LocationsResponseHandler());
	}
	
	
	/**
	 * Uses the same LocationsRequest type as doListLocations; only the handler passed to doList
	 * differs, and that decides the returned type.
	 */
	public CarGroupsResponse doListCarGroups(
			LocationsRequest locationsRequest
			, HeaderDetails headerDetails
			) throws ZalvedorParsingException, ZalvedorConnectionException {
		// The cast sits outside doList's handlers, so a wrong object type escapes as an unchecked
		// ClassCastException.
		return (CarGroupsResponse) doList(locationsRequest, headerDetails, new CarGroupsResponseHandler());
	}
	
	/**
	 * Sends the locations request (a list of rental stations, or a region's fleet) and parses the
	 * reply with the handler given.
	 */
	private Object doList(
			LocationsRequest locationsRequest
			, HeaderDetails headerDetails, ZalvedorXMLHandler parseHandler
			) throws ZalvedorParsingException, ZalvedorConnectionException {
			
			// Unlike the reservation methods, the envelope comes from buildMessage with a
			// HeaderDetails object, and the request and reply are not logged.
			XMLRequestMessage message = new XMLRequestMessage();
			// The payload is built before any try block, so exceptions thrown here reach the
			// caller unwrapped.
			String actionDataPacket = locationsRequest.BuildMessage();
			
			String responsePacket = null;
			
			String xmlString = message.buildMessage(actionDataPacket, headerDetails);
			
			try
			{
				// Any failure while sending, reading or cleaning, including a null reply reaching
				// clean(), is turned into a ZalvedorConnectionException, with IOException getting
				// its own message.
				ZalvedorConnector imp = new ZalvedorConnector();
				imp.connect(xmlString);
				responsePacket = imp.readContents();
				responsePacket = clean(responsePacket);
				
			}
			catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorConnectionException("IOException when connecting to API");
			}	
			catch(Exception e)
			{
				e.printStackTrace();
				throw new ZalvedorConnectionException("Unknown error while connecting to API");
			}
			
			StringReader sr = new StringReader(responsePacket);
			InputSource iSrc = new InputSource(sr);
			
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			spfactory.setValidating(false);
			SAXParser saxParser = null;
			
			try{
				// Setup failures become parsing exceptions; with no outer catch in this method,
				// these and the exceptions below reach the caller with their own messages.
				saxParser = spfactory.newSAXParser();
			}
			catch (SAXException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				throw new ZalvedorParsingException("Could not set up parser");
			} 
			
			try
			{
				// The caller's handler is filled in place, so the same handler instance carries
				// the result that is returned below.
				saxParser.parse(iSrc, parseHandler);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}catch(IOException e)
			{
				e.printStackTrace();
				throw new ZalvedorParsingException("Could parse zalvedor response packet");
			}
			
			// Returned without a success or null check; the caller's cast decides the type.
			return parseHandler.getObject();
		
	}
	
	/**
	 * Replaces each carriage return, line feed and tab with one space, one for one, so the length
	 * is unchanged: "a\r\n\tb" becomes "a   b" with three spaces. Throws NullPointerException when
	 * responsePacket is null.
	 */
	private String clean(String responsePacket)
	{
		// The characters are replaced, not removed, so text split across lines keeps a separating
		// space.
		responsePacket = responsePacket.replace('\r',' ');
		responsePacket = responsePacket.replace('\n',' ');
		responsePacket = responsePacket.replace('\t',' ');
		
		return responsePacket;
	}
}
