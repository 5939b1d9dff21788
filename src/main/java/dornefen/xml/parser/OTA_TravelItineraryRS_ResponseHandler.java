/*
 * Builds an OTA_TravelItineraryRS from the SAX callbacks of a travel itinerary response.
 * startDocument creates the result. startElement clears the shared text buffer, creates a fresh
 * holder for each container element and copies tag attributes into whichever holder is current.
 * characters appends element text to that buffer, and endElement reads the buffered text and
 * attaches each finished holder to the holder its enclosing element created, so a parent tag must
 * open before its children are usable. The current holders and a set of in-element flags are
 * instance fields shared by all callbacks; they decide where fares, taxes and airline codes land,
 * and endDocument hands the result to the inherited setObject.
 */
package dornefen.xml.parser;

import java.io.CharArrayWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import dornefen.xml.parser.parseObjects.OTA.Air;
import dornefen.xml.parser.parseObjects.OTA.AirFareInfos;
import dornefen.xml.parser.parseObjects.OTA.FormOfPayment;
import dornefen.xml.parser.parseObjects.OTA.Item;
import dornefen.xml.parser.parseObjects.OTA.ItemPricing;
import dornefen.xml.parser.parseObjects.OTA.ItinTotalFare;
import dornefen.xml.parser.parseObjects.OTA.ItineraryInfo;
import dornefen.xml.parser.parseObjects.OTA.PTC_FareBreakdown;
import dornefen.xml.parser.parseObjects.OTA.PTC_FareBreakdowns;
import dornefen.xml.parser.parseObjects.OTA.PassengerFare;
import dornefen.xml.parser.parseObjects.OTA.ReservationItems;
import dornefen.xml.parser.parseObjects.OTA.SpecialRequestDetails;
import dornefen.xml.parser.parseObjects.OTA.SpecialServiceRequest;
import dornefen.xml.parser.parseObjects.OTA.SpecialServiceRequests;
import dornefen.xml.parser.parseObjects.OTA.Tax;
import dornefen.xml.parser.parseObjects.OTA.Ticketing;
import dornefen.xml.parser.parseObjects.OTA.TravelCost;
import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;

import utility.dataobjects.Customer;
import utility.dataobjects.Telephone;
import utility.dataobjects.parsers.PassiveEntryResponseHandler;

/**
 * One instance holds all per-parse state in its fields; parse problems inside the callbacks are
 * caught and printed rather than thrown, so a bad tag loses only its own data.
 */
public class OTA_TravelItineraryRS_ResponseHandler extends PassiveEntryResponseHandler {

  // The OTA_TravelItinRS object.
  private OTA_TravelItineraryRS otaTravItinObject = null;

  /*****************************************/
  /** the fields that hold the sub objects */
  /*****************************************/
  private Customer customer = null;
  /**
   * Current Telephone, created with its number and use type at each Telephone start tag and added
   * to the current customer at its end tag; with no CustomerInfo opened yet, the add fails on a
   * null customer and is caught.
   */
  private Telephone telephone = null;
  /**
   * Current ItineraryInfo; it receives ReservationItems, Ticketing and SpecialRequestDetails at
   * their end tags and becomes the result's itinerary when ItineraryInfo closes.
   */
  private ItineraryInfo itinInfo = null;
  /**
   * Receives Items and ItemPricing; ItemPricing is attached to whichever ReservationItems was
   * opened last, even if that element has already closed.
   */
  private ReservationItems resItems = null;
  /**
   * Collects the Air segments that close inside it, then is added to resItems when Item closes.
   */
  private Item item = null;
  /**
   * Current flight segment; besides the Air tag, attributes of DepartureAirport, ArrivalAirport,
   * OperatingAirline, MarketingAirline, Equipment and TPA_Extensions are written to it.
   */
  private Air air = null;
  /**
   * Receives each AirFareInfo at its end tag.
   */
  private ItemPricing itemPricing = null;
  /**
   * Receives the ItinTotalFare and PTC_FareBreakdowns that close inside it.
   */
  private AirFareInfos airFareInfo = null;
  /**
   * Target of BaseFare, TotalFare and Tax while inItinTotalFare is true.
   */
  private ItinTotalFare itinTotalFare = null;
  /**
   * Recreated at every Tax start tag, even outside a fare, but only filled and kept while inside
   * ItinTotalFare or PassengerFare.
   */
  private Tax tax = null; 
  /**
   * Collects each PTC_FareBreakdown and is given to airFareInfo when PTC_FareBreakdowns closes.
   */
  private PTC_FareBreakdowns ptcFareBreakdowns = null;
  /**
   * Current breakdown; receives the passenger type code and quantity, the PassengerFare and the
   * fare basis codes.
   */
  private PTC_FareBreakdown ptcFareBreakdown = null;
  /**
   * Target of BaseFare, TotalFare and Tax while inPassengerFare is true.
   */
  private PassengerFare passengerFare = null;
  /**
   * Set to zero each time a Taxes element closes inside a fare and stored on that fare as a
   * string.
   */
  private BigDecimal airportTax = null;
  /**
   * Scratch reference to one entry of the closing fare's tax list.
   */
  private Tax tempTax = null;
  /**
   * Scratch reference to the tax list of the fare whose Taxes element is closing.
   */
  private ArrayList tempTaxes = null;
  /**
   * Starts as an empty Ticketing so a TicketAdvisory seen before any Ticketing tag still has a
   * target; each Ticketing tag replaces it.
   */
  private Ticketing ticketing = new Ticketing();
  /**
   * Receives the SpecialServiceRequests list and is attached to itinInfo when
   * SpecialRequestDetails closes.
   */
  private SpecialRequestDetails specialRequestDetails = null;
  /**
   * Request list that both SpecialServiceRequest elements and expanded ticket remarks are appended
   * to.
   */
  private SpecialServiceRequests specialServiceRequests = null;
  /**
   * Shared by SpecialServiceRequest and OtherServiceInformation elements; each start tag replaces
   * it with a new object.
   */
  private SpecialServiceRequest specialServiceRequest = null;
  /**
   * Receives each FormOfPayment and is set on the result when TravelCost closes.
   */
  private TravelCost travelCost = null;
  /**
   * Current payment; FormOfPayment, PaymentCard and TPA_Extensions inside it write here.
   */
  private FormOfPayment formOfPayment = null;
  /**
   * Type attribute of the open Warning, held until its end tag and cleared after it is added.
   */
  private String warning = null;
  
  /**
   * Numbers customers in document order starting at 1; it is only ever incremented, so a handler
   * reused for a second parse keeps counting from the first.
   */
  private int custXMLOrderCounter = 0;
  /** the contents buffer */
  private CharArrayWriter contents = new CharArrayWriter();

  /**
   * True between ItinTotalFare start and end; BaseFare, TotalFare, Tax and Taxes test it before
   * inPassengerFare, so it wins if both are set.
   */
  private boolean inItinTotalFare = false;
  /**
   * Set by the second PassengerFare check in startElement and cleared at its end tag; routes fare
   * amounts and taxes to passengerFare.
   */
  private boolean inPassengerFare = false;
  /**
   * True inside SpecialServiceRequest; it is tested before inOtherServiceInfo, so Airline there
   * reads both Code and CodeContext, and it lets Text reach the request.
   */
  private boolean inSpcialServiceRequest = false;
  /**
   * True inside OtherServiceInformation; Airline reads only Code here, and Text fills the request
   * later checked for a TKNM prefix.
   */
  private boolean inOtherServiceInfo = false;
  /**
   * Makes a TPA_Extensions tag set FOPType on the payment instead of the segment attributes.
   */
  private boolean inFormOfPayment = false;
  /**
   * Gates airport codes and names and the confirmation number, but not the operating or marketing
   * airline codes read at their start tags.
   */
  private boolean inAir = false;

  /**
   * The error handler is empty; parse errors are ignored.
   */
  @Override
  public void error(SAXParseException e) {
  }

  /**
   * The warning handler is empty; parse warnings are ignored.
   */
  @Override
  public void warning(SAXParseException e) {
  }

  /**
   * The fatal error handler is empty; fatal parse errors are ignored.
   */
  @Override
  public void fatalError(SAXParseException e) {
  }

  /** called at the start of the document - creates a new OTA_TravelItineraryRS object */
  @Override
  public void startDocument() throws SAXException {
    // Only the result object is recreated here; every holder, flag and the customer counter keep
    // whatever a previous parse left.
    otaTravItinObject = new OTA_TravelItineraryRS();
  }

  /** called when a new opening element is found in the XML document */
  @Override
  public void startElement (String namespaceURI, String localName,
      String qName, Attributes atts)
      throws SAXException {
    // Make sure that the contents buffer is empty.
    contents.reset();
    
    // The Error Type attribute goes straight onto the result; the message text is read when the
    // Error closes.
    if (qName.equals("Error")){
      // Process the attributes of this element.
      for (int att = 0; att < atts.getLength(); att++) {
        String attName = atts.getQName(att);
        if (attName.equals("Type")) {
            otaTravItinObject.setErrorType(atts.getValue(attName));
        }
      }
    }
    // The Type is held in a field because the warning is only added at the end tag, together with
    // the check of its text.
    if (qName.equals("Warning")){
        // Process the attributes of this element.
        for (int att = 0; att < atts.getLength(); att++) {
          String attName = atts.getQName(att);
          if (attName.equals("Type")) {
            warning = atts.getValue(attName);
          }
        }
    }
    // CreateDateTime is the only attribute of UpdatedBy that is kept.
    if (qName.equals("UpdatedBy")){
      // Process the attributes of this element.
      for (int att = 0; att < atts.getLength(); att++) {
        String attName = atts.getQName(att);
        if (attName.equals("CreateDateTime")) {
            otaTravItinObject.setUpdatedBy(atts.getValue(attName));
        }
      }
    }
    
    // Everything below shares one try: an exception, such as a null holder when a child tag
    // appears before its parent, prints a trace and skips the remaining checks for this tag only,
    // and parsing goes on.
    try {
    		if (qName.equals("PTC_FareBreakdowns")){
    			ptcFareBreakdowns = new PTC_FareBreakdowns();  			
    		}
    		// The breakdown's PricingSource is read here; its passenger type, fare and basis codes
    		// arrive from child tags.
    		if (qName.equals("PTC_FareBreakdown")){
    			ptcFareBreakdown = new PTC_FareBreakdown();  			
	    		
	        // Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("PricingSource")) {
	        	 ptcFareBreakdown.setPricingSource(atts.getValue(attName));
	          }
	        }
		}
    		// The ID attribute of ItineraryRef is stored as the PNR.
    		if (qName.equals("ItineraryRef")){
    			// Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("ID")) {
	        	 otaTravItinObject.setPNR(atts.getValue(attName));
	          }
	        }
		}
	    	// Only creates the holder; the inPassengerFare flag is set by a second check further
	    	// down.
	    	if (qName.equals("PassengerFare")){
			passengerFare = new PassengerFare();
		}
    		// Each CustomerInfo gets a new Customer numbered by the counter, so the third
    		// CustomerInfo of a first parse has order 3.
    		if (qName.equals("CustomerInfo")){
    			custXMLOrderCounter++;
			customer = new Customer();
			customer.setOrderInXml(custXMLOrderCounter);
	        // Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("RPH")) {
	        	 customer.setRPH(atts.getValue(attName));
	          }
	        }
		}
		// Writes to the customer opened by the last CustomerInfo; the names themselves come from
		// the GivenName and Surname end tags.
		if (qName.equals("PersonName")){
	        // Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("NameType")) {
	        	 customer.setNameType(atts.getValue(attName));
	          }
	        }
		}
	    	// The phone is attached to the customer only when Telephone closes.
	    	if (qName.equals("Telephone")){
	        telephone = new Telephone();
	        // Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("PhoneNumber")) {
	        	 telephone.setPhoneNumber(atts.getValue(attName));
	          }
            if (attName.equals("PhoneUseType")) {
             telephone.setPhoneUseType(atts.getValue(attName));
          }
	        }
		}
	    	// The holder stays empty until SpecialServiceRequests closes and is attached.
	    	if (qName.equals("SpecialRequestDetails")){
			specialRequestDetails = new SpecialRequestDetails();  			
		}
    		if (qName.equals("SpecialServiceRequests")){
			specialServiceRequests = new SpecialServiceRequests();  			
		}
    		// Sets the flag before reading the codes so a nested Airline writes to this request.
    		if (qName.equals("SpecialServiceRequest")){
                specialServiceRequest = new SpecialServiceRequest();
                inSpcialServiceRequest = true;
    	        // Process the attributes of this element.
    	        for (int att = 0; att < atts.getLength(); att++) {
    	          String attName = atts.getQName(att);
    	          if (attName.equals("SSRCode")) {
    	      		specialServiceRequest.setSSRCode(atts.getValue(attName));
    	          }
    	          if (attName.equals("TravelerRefNumberRPHList")) {
    	       	   specialServiceRequest.setTravelerRefNumberRPHList(atts.getValue(attName));
    	          }
                if (attName.equals("FlightRefNumberRPHList")) {
                    specialServiceRequest.setFlightRefNumberRPHList(atts.getValue(attName));
               }
    	        }
    		}
                // Takes the shared request field for a fresh object; that object is added to the
                // list only at its end tag, and only if its text starts with TKNM.
                if (qName.equals("OtherServiceInformation")){
                    specialServiceRequest = new SpecialServiceRequest();
                    inOtherServiceInfo = true;
                }
    		 // An Airline outside both request contexts is ignored.
    		 if (qName.equals("Airline")){
    			 if(inSpcialServiceRequest){
 	    	        // Process the attributes of this element.
 	    	        for (int att = 0; att < atts.getLength(); att++) {
 	    	          String attName = atts.getQName(att);
 	    	          if (attName.equals("Code")) {
 	    	       	   specialServiceRequest.setAirlineCode(atts.getValue(attName));
 	    	          }
 	    	          if (attName.equals("CodeContext")) {
 	    	       	   specialServiceRequest.setAirlineCodeContext(atts.getValue(attName));
 	    	          }
 	    	        }
    	         }else if(inOtherServiceInfo){
 	    	        // Process the attributes of this element.
	    	        for (int att = 0; att < atts.getLength(); att++) {
	    	          String attName = atts.getQName(att);
	    	          if (attName.equals("Code")) {
	    	       	   specialServiceRequest.setAirlineCode(atts.getValue(attName));
	    	          }
	    	        }    	        	 
    	         }
    		 }
	    	// The itinerary is set on the result only when ItineraryInfo closes, so its children
	    	// fill it first.
	    	if (qName.equals("ItineraryInfo")){
			itinInfo = new ItineraryInfo();
		}
    		if (qName.equals("ReservationItems")){
			resItems = new ReservationItems();
		}
    		if (qName.equals("Item")){
			item = new Item();
		}
    		// Sets inAir so the airport and confirmation tags that follow are read into this
    		// segment.
    		if (qName.equals("Air")){
    			inAir = true;
			air = new Air();
	        // Process the attributes of this element.
	        for (int att = 0; att < atts.getLength(); att++) {
	          String attName = atts.getQName(att);
	          if (attName.equals("DepartureDateTime")) {
	        	 air.setDepartureDateTime(atts.getValue(attName));
	          }
            if (attName.equals("ArrivalDateTime")) {
             air.setArrivalDateTime(atts.getValue(attName));
          }
            if (attName.equals("E_TicketEligibility")) {
             air.setETicketEligibility(atts.getValue(attName));
          }
            if (attName.equals("FlightNumber")) {
             air.setFlightNumber(atts.getValue(attName));
          }
            if (attName.equals("NumberInParty")) {
             air.setNumberInParty(atts.getValue(attName));
          }
            if (attName.equals("RPH")) {
             air.setRPH(atts.getValue(attName));
          }
            if (attName.equals("ResBookDesigCode")) {
             air.setResBookDesigCode(atts.getValue(attName));
          }
            if (attName.equals("Status")) {
               air.setStatus(atts.getValue(attName));
            }
	        }
		}
	    	// Each Ticketing tag replaces the holder, and the new one is added to itinInfo at its
	    	// end tag.
	    	if (qName.equals("Ticketing")){
	    		ticketing = new Ticketing();
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("eTicketNumber")) {
		        	 ticketing.setETicketNumber(atts.getValue(attName));
		          }
		          if (attName.equals("PlatingCarrier")) {
			       	   ticketing.setPlatingCarrier(atts.getValue(attName));
		          }
		          if (attName.equals("TicketType")) {
			       	   ticketing.setTicketType(atts.getValue(attName));
		          }
		        }
			}
	    	// Airport codes are read only inside Air, so airport tags in other parts of the
	    	// response leave the segment alone.
	    	if (inAir && qName.equals("DepartureAirport")){
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("LocationCode")) {
			       	   air.setDepartureAirportLocationCode(atts.getValue(attName));
		          }
		        }
			}
	    	if (inAir && qName.equals("ArrivalAirport")){
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("LocationCode")) {
			       	   air.setArrivalAirportLocationCode(atts.getValue(attName));
		          }
		        }
			}
	        // Not gated by inAir, so an OperatingAirline code outside Air still overwrites the
	        // last segment created.
	        if (qName.equals("OperatingAirline")){
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("Code")) {
			       	   air.setOperatingAirlineCode(atts.getValue(attName));
		          }
		        }
			}
	        if (qName.equals("MarketingAirline")){
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("Code")) {
			       	   air.setMarketingAirlineCode(atts.getValue(attName));
		          }
		        }
			}
	        if (qName.equals("Equipment")){
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("AirEquipType")) {
			       	   air.setAirEquipType(atts.getValue(attName));		        	 
		          }
		          if (attName.equals("ChangeofGauge")) {
				   air.setChangeofGauge(atts.getValue(attName));				          
		          }
		        }
			}	 
	        // Inside a form of payment only FOPType is read; elsewhere DateChange and
	        // FlownIndicator go to the most recently created Air even after it closed, while
	        // ConfirmationNumber needs inAir.
	        if (qName.equals("TPA_Extensions")){
	        	if (inFormOfPayment){
	        		// Process the attributes of this element.
	        		for (int att = 0; att < atts.getLength(); att++) {
	        			String attName = atts.getQName(att);
	        			if (attName.equals("FOPType")) {
	        				formOfPayment.setFOPType(atts.getValue(attName));		        	 
	        			}
	        		}
	        	}else{
	        		// Process the attributes of this element.
	        		for (int att = 0; att < atts.getLength(); att++) {
	        			String attName = atts.getQName(att);
	        			if (attName.equals("DateChange")) {
	        				air.setDateChange(atts.getValue(attName));
	        			}
	        			if (attName.equals("FlownIndicator")) {
	        				air.setFlownIndicator(atts.getValue(attName));
	        			}
	        			if (inAir){
	            				if (attName.equals("ConfirmationNumber")) {
	            					air.setConfirmationNumber(atts.getValue(attName));
	                			}
	            		}
	        				
	        		}
	        	}
	        }
	        // The RPH attributes are copied as raw strings.
	        if (qName.equals("ItemPricing")){
	        	itemPricing = new ItemPricing();
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("ItemRPH_List")) {
			       	   itemPricing.setItemRPH_List(atts.getValue(attName));		        	 
		          }
		          if (attName.equals("AssociatedItemRPH")) {
				   itemPricing.setAssociatedItemRPH(atts.getValue(attName));				          
		          }
		        }
			}	           	    	 
	        // Holds the pricing source; the total fare and breakdowns are attached when they
	        // close.
	        if (qName.equals("AirFareInfo")){
	        	airFareInfo = new AirFareInfos();
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("PricingSource")) {
			       	   airFareInfo.setPricingSource(atts.getValue(attName));		        	 
		          }
		        }
			}	    	
	        // Sets the flag that routes the following BaseFare, TotalFare and Tax tags to this
	        // total.
	        if (qName.equals("ItinTotalFare")){
	        	itinTotalFare = new ItinTotalFare();
	        	inItinTotalFare = true;
			}
	        // A second check for the same tag, kept apart from the creation above; both run for
	        // one PassengerFare start.
	        if (qName.equals("PassengerFare")){  
	        		inPassengerFare = true;	        	
			}   
	        // Form-of-payment entries are added to this object as they close.
	        if (qName.equals("TravelCost")){
	        	travelCost = new TravelCost();
			}	            
	        
	    	// Sets inFormOfPayment so a TPA_Extensions child reads FOPType instead of segment
	    	// attributes.
	    	if (qName.equals("FormOfPayment")){
	    		formOfPayment = new FormOfPayment();
	    		inFormOfPayment = true;
			        // Process the attributes of this element.
			        for (int att = 0; att < atts.getLength(); att++) {
			          String attName = atts.getQName(att);
			          if (attName.equals("RPH")) {
				       	   formOfPayment.setRPH(atts.getValue(attName));
			          }
			        }
				}	    	
		    // Writes to the form of payment opened last; with none opened yet the null holder
		    // throws and the card is dropped.
		    if (qName.equals("PaymentCard")){
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("CardCode")) {
			       	   formOfPayment.setCardCode(atts.getValue(attName));
		          }
		          if (attName.equals("CardNumber")) {
		       		formOfPayment.setCardNumber(atts.getValue(attName));
		          }
		          if (attName.equals("ExpireDate")) {
		           		formOfPayment.setExpireDate(atts.getValue(attName));
		          }
		        }
			}	           	    	     	    	    	
		    
	        // A BaseFare outside both ItinTotalFare and PassengerFare is ignored.
	        if (qName.equals("BaseFare")){
	        	if (inItinTotalFare){	        	
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
			       	   itinTotalFare.setBaseFareAmount(atts.getValue(attName));		        	 
		          }
		          if (attName.equals("CurrencyCode")) {
			       	   itinTotalFare.setBaseFareCurrencyCode(atts.getValue(attName));		        	 
		          }
              		// When DecimalPlaces is present, the amount is taken here from the Amount
              		// attribute, whatever its place in the attribute list, and then rescaled.
              		// "0" leaves the raw string as it is.
              		if (attName.equals("DecimalPlaces")) {
            				itinTotalFare.setBaseFareDecimalPlaces(atts.getValue(attName));
            				itinTotalFare.setBaseFareAmount(atts.getValue("Amount"));
                            // Convert the amount field if needed
                            try{
                                if( itinTotalFare.getBaseFareAmount() != null &&
                                        !(itinTotalFare.getBaseFareDecimalPlaces().equals("0")) ) {
                                    // Amount "12345" with DecimalPlaces "3" becomes 12.345 and
                                    // then floors to "12.34"; a non-numeric amount or place count
                                    // throws, and the catch keeps the raw Amount set just before.
                                    BigDecimal n = new BigDecimal(itinTotalFare.getBaseFareAmount());
                                    int dp = Integer.parseInt(itinTotalFare.getBaseFareDecimalPlaces());
                                    n = 	 n.movePointLeft(dp);
                                    n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                                    itinTotalFare.setBaseFareAmount(n.toString());
                                }
                            }
                            catch (Exception e) {
                            }
            		}
		        }
	        	}else if (inPassengerFare){
		        for (int att = 0; att < atts.getLength(); att++) {
				              String attName = atts.getQName(att);
				              // The same rule as the total fare applies here: the raw Amount is
				              // used only when there is no DecimalPlaces attribute.
				              if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
					       	   passengerFare.setBaseFareAmount(atts.getValue(attName));		        	 
				              }
				              if (attName.equals("CurrencyCode")) {
					       	   passengerFare.setBaseFareCurrencyCode(atts.getValue(attName));		        	 
				              }
			              		if (attName.equals("DecimalPlaces")) {
			            				passengerFare.setBaseFareDecimalPlaces(atts.getValue(attName));
			            				passengerFare.setBaseFareAmount(atts.getValue("Amount"));
                                    try{
                                        // Convert the amount field if needed
                                        if( passengerFare.getBaseFareAmount() != null &&
                                                !(passengerFare.getBaseFareDecimalPlaces().equals("0")) ) {
                                            BigDecimal n = new BigDecimal(passengerFare.getBaseFareAmount());
                                            int dp = Integer.parseInt(passengerFare.getBaseFareDecimalPlaces());
                                            // ROUND_FLOOR rounds toward negative infinity, so
                                            // "-1005" with 3 places gives -1.005 and then "-1.01".
                                            n = 	 n.movePointLeft(dp);
                                            n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                                            passengerFare.setBaseFareAmount(n.toString());
                                        }
                                    }
                                    catch (Exception e) {
                                    }
			            		}
				        }	        		
	        	}
			}
	        // Routing matches BaseFare; a TotalFare outside both fares is ignored.
	        if (qName.equals("TotalFare")){
	        	if (inItinTotalFare){	        	
		        // Process the attributes of this element.
		        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
			       	   itinTotalFare.setTotalFareAmount(atts.getValue(attName));		        	 
		          }
		          if (attName.equals("CurrencyCode")) {
			       	   itinTotalFare.setTotalCurrencyCode(atts.getValue(attName));		        	 
		          }
			      if (attName.equals("DecimalPlaces")) {
					itinTotalFare.setTotalDecimalPlaces(atts.getValue(attName));
					itinTotalFare.setTotalFareAmount(atts.getValue("Amount"));
					// Convert the amount field if needed
                    try{
                        if( itinTotalFare.getTotalFareAmount() != null &&
                                !(itinTotalFare.getTotalDecimalPlaces().equals("0")) ) {
                            BigDecimal n = new BigDecimal(itinTotalFare.getTotalFareAmount());
                            int dp = Integer.parseInt(itinTotalFare.getTotalDecimalPlaces());
                            // setScale pads as well as cuts, so "9999" with 1 place becomes 999.9
                            // and is stored as "999.90".
                            n = 	 n.movePointLeft(dp);
                            n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                            itinTotalFare.setTotalFareAmount(n.toString());
                        }
                    }
                    catch (Exception e) {
                    }
				}
		        }
	        	}else if (inPassengerFare){
		        for (int att = 0; att < atts.getLength(); att++) {
				              String attName = atts.getQName(att);
				              if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
					       	   passengerFare.setTotalFareAmount(atts.getValue(attName));		        	 
				              }
				              if (attName.equals("CurrencyCode")) {
					       	   passengerFare.setTotalFareCurrencyCode(atts.getValue(attName));		        	 
				              }
			              if (attName.equals("DecimalPlaces")) {
							passengerFare.setTotalFareDecimalPlaces(atts.getValue(attName));
							passengerFare.setTotalFareAmount(atts.getValue("Amount"));
                            try{
                                // Convert the amount field if needed
                                if( passengerFare.getTotalFareAmount() != null &&
                                        !(passengerFare.getTotalFareDecimalPlaces().equals("0")) ) {
                                    BigDecimal n = new BigDecimal(passengerFare.getTotalFareAmount());
                                    int dp = Integer.parseInt(passengerFare.getTotalFareDecimalPlaces());
                                    n = 	 n.movePointLeft(dp);
                                    n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                                    passengerFare.setTotalFareAmount(n.toString());
                                }
                            }
                            catch (Exception e) {
                            }
						}
				        }	        		
	        	}		     
			}
	        // Writes to the breakdown opened last; one opened before any PTC_FareBreakdown throws
	        // and is dropped.
	        if (qName.equals("PassengerTypeQuantity")){
	        for (int att = 0; att < atts.getLength(); att++) {
		          String attName = atts.getQName(att);
		          if (attName.equals("Code")) {
			       	   ptcFareBreakdown.setPassengerTypeQuantityCode(atts.getValue(attName));		        	 
		          }
		          if (attName.equals("Quantity")) {
		       	   ptcFareBreakdown.setPassengerTypeQuantity(atts.getValue(attName));
		          }
		        }			    	    	
			}       	 
	        	        	 	
	    	// The new Tax is added to a fare only at its end tag, and only inside ItinTotalFare or
	    	// PassengerFare.
	    	if (qName.equals("Tax")){
			tax = new Tax();
	    	    	if (inItinTotalFare){
			        // Process the attributes of this element.
			        for (int att = 0; att < atts.getLength(); att++) {
			          String attName = atts.getQName(att);
			          if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
				       	   tax.setAmount(atts.getValue(attName));		        	 
			          }
			          if (attName.equals("Code")) {
				       	   tax.setCode(atts.getValue(attName));		        	 
			          }
	               	// The rescale is the same as for fares: "500" with 2 places becomes "5.00". It
	               	// happens whatever the order of Amount and DecimalPlaces.
	               	if (attName.equals("DecimalPlaces")) {
	            				tax.setDecimalPlaces(atts.getValue(attName));
	            				tax.setAmount(atts.getValue("Amount"));
                            try{
                                // Convert the amount field if needed
                                if (tax.getAmount() != null &&
                                        !(tax.getDecimalPlaces().equals("0")) ) {
                                    BigDecimal n = new BigDecimal(tax.getAmount());
                                    int dp = Integer.parseInt(tax.getDecimalPlaces());
                                    n = 	 n.movePointLeft(dp);
                                    n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                                    tax.setAmount(n.toString());
                                }
                            }
                            catch (Exception e) {
                            }
	            		}
			        }
		        }else if (inPassengerFare){
				        // Passenger taxes follow the same Amount and DecimalPlaces rules as the
				        // itinerary taxes above.
				        for (int att = 0; att < atts.getLength(); att++) {
						              String attName = atts.getQName(att);
						              if (attName.equals("Amount") && atts.getValue("DecimalPlaces") == null) {
							       	   tax.setAmount(atts.getValue(attName));		        	 
						              }
						              if (attName.equals("Code")) {
							       	   tax.setCode(atts.getValue(attName));		        	 
						              }
					              	if (attName.equals("DecimalPlaces")) {
					            				tax.setDecimalPlaces(atts.getValue(attName));
					            				tax.setAmount(atts.getValue("Amount"));
                                            try{
                                                // Convert the amount field if needed
                                                if (tax.getAmount() != null &&
                                                        !(tax.getDecimalPlaces().equals("0")) ) {
                                                    BigDecimal n = new BigDecimal(tax.getAmount());
                                                    int dp = Integer.parseInt(tax.getDecimalPlaces());
                                                    n = 	 n.movePointLeft(dp);
                                                    n = n.setScale(2, BigDecimal.ROUND_FLOOR);
                                                    tax.setAmount(n.toString());
                                                }
                                            }
                                            catch (Exception e) {
                                            }
					            		}
						        }
			}
	    	}      	    	 
 
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /** called when a closing element is found in the XML document. populates the object appropriately */
  @Override
  public void endElement(String namespaceURI, String localName,
      String qName)
      throws SAXException {
    // Outer try around all end-tag handling; the inner catches print and go on, and this one
    // covers branches without their own, such as names on a null customer.
    try {
    		if (qName.equals("Error")) {
          try {
        	  // Holds only text since the last start tag, which for a leaf Error element is its
        	  // message.
        	  otaTravItinObject.setErrorMessage(contents.toString());
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else if (qName.equals("Warning")) {
          try {
	        	// Only an exact, case-sensitive match of the whole text sets the no-fares flag.
	        	if (contents.toString().equals("NO FARES")){
	        		otaTravItinObject.setNoFaresError(true);
	        	}
        	// Adds the held Type even when the Warning had none, in which case null is passed.
        	otaTravItinObject.addWarning(warning);
          } catch (Exception e) {
              e.printStackTrace();
          } 
          warning = null;
      } else if (qName.equals("Air")){
    		// Clears the flag before attaching so airport tags after this segment no longer write
    		// to it.
    		inAir = false;
    		try {
    			item.addAir(air);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}   	 	   	
    	} else if (qName.equals("Item")){
    		try {
    			// Adds the Item opened last to the ReservationItems opened last.
    			resItems.addItems(item);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}   	 	   	
       } else if (qName.equals("ReservationItems")){
    		try {
    			// Attaches when the element closes, so the items and pricing added before are
    			// included.
    			itinInfo.addReservationItems(resItems);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}   	 	   	
      } else if (qName.equals("ItemPricing")){
    		try {
    			// Pricing lives on the ReservationItems, not on the Item.
    			resItems.addItemPricing(itemPricing);	    		} catch (Exception e) {
    			e.printStackTrace();
    		}   	 	   	
      } else if (qName.equals("ItineraryInfo")){
    		try {
    			// Replaces any itinerary set earlier if the response holds more than one
    			// ItineraryInfo.
    			otaTravItinObject.setItinObject(itinInfo);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	 	   	
    	} else if (qName.equals("TravelCost")){
    		try {
    			otaTravItinObject.setTravelCost(travelCost);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	 	   	
    	} else if (qName.equals("FormOfPayment")){
    		// Cleared before attaching, so later TPA_Extensions tags go back to segment
    		// attributes.
    		inFormOfPayment = false;
    		try {
    			// Needs a TravelCost opened earlier; otherwise the add throws and is caught.
    			travelCost.addFormOfPayment(formOfPayment);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("SpecialRequestDetails")){
    		try {
    			itinInfo.setSpecialRequestDetails(specialRequestDetails);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("SpecialServiceRequests")){
    		try {
    			// Links the current request list into the details; the details reach itinInfo when
    			// SpecialRequestDetails closes.
    			specialRequestDetails.setSpecialServiceRequests(specialServiceRequests);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("SpecialServiceRequest")){
    		inSpcialServiceRequest = false;
    		try {
    			// Clears the flag first, so later Airline and Text tags go to
    			// OtherServiceInformation handling.
    			specialServiceRequests.addSpecialServiceRequest(specialServiceRequest);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("OtherServiceInformations")){
    		// Links the request list, including any expanded ticket remarks, into the current
    		// details; with no details opened this throws and the outer catch prints it.
    		specialRequestDetails.setSpecialServiceRequests(specialServiceRequests);
    		SpecialServiceRequest ssrTemp = null;
    		if (specialServiceRequests.getSpecialServiceRequests() != null
    				&& !specialServiceRequests.getSpecialServiceRequests().isEmpty()){
        		for (int i = 0; i < specialServiceRequests.getSpecialServiceRequests().size(); i++){
        			ssrTemp = specialServiceRequests.getSpecialServiceRequests().get(i);
        			if (ssrTemp.getSSRCode() != null 
        					&& ssrTemp.getSSRCode().equals("TKNE")){
        			}
        		}    			
    		}
    	} else if (qName.equals("OtherServiceInformation")){
                inOtherServiceInfo = false;
    		try {
                    // A remark like "TKNM 1234567890123/S2-4/P1" becomes ticket "1234567890123",
                    // sectors 2 to 4 and passenger 1; text shorter than four characters or without
                    // the prefix adds nothing.
                    if(specialServiceRequest.getText().substring(0, 4).equals("TKNM")){
                    	// Skips the four-letter code and one following separator character.
                    	String tempTkNumber = specialServiceRequest.getText().substring(5);
                    	System.err.println("TEMPTICKETNUMBER" + tempTkNumber);
                    	StringTokenizer sToken = new StringTokenizer(tempTkNumber, "/");
                    	// The first slash-separated token is the ticket number; the remaining
                    	// tokens are sector and passenger markers.
                    	String actualTicket = sToken.nextToken();
                    	System.err.println("actualtoken" + actualTicket);
                    	// Only the original request gets the C1 suffix; the per-sector copies
                    	// below carry the bare ticket.
                    	specialServiceRequest.setText("" + actualTicket + "C1"); 
                    	String sectorAllocation = null;
                       	String sectorRange = null;
	                    	 StringTokenizer sToken2 = null; 
	                    	 	int startSectorNum = 0;
	 	                       int endSectorNum = 0;
	 					String passengerNumber = null;
                      	// Tokens not starting with S or P are skipped, and a later S token
                      	// replaces the sector range.
                      	while (sToken.hasMoreTokens()){
                      		System.err.println("HAS MORE TOKENS");
                      		sectorAllocation = sToken.nextToken();
                      		// Only an "S" token sets the sector numbers, so a later "P" or unknown
                      		// token keeps the range for the loop below.

                      		if (sectorAllocation.substring(0, 1).equals("S")){
                             	sectorRange = sectorAllocation.substring(1);
                             	sToken2 = new StringTokenizer(sectorRange, "-");


                                 // "S2-4" gives start 2 and end 4, and "S3" gives 3 for both; a
                                 // non-numeric sector throws and nothing from this remark is
                                 // added.
                                 startSectorNum = Integer.parseInt(sToken2.nextToken().trim());
                                 endSectorNum = startSectorNum;
                                 if (sToken2.hasMoreTokens()){
                                      endSectorNum = Integer.parseInt(sToken2.nextToken().trim());
                                 }

                             	 // set the flight reference number rph to the first sector
                             	specialServiceRequest.setFlightRefNumberRPHList("" + startSectorNum);
                      		}else if(sectorAllocation.substring(0, 1).equals("P")){
                             	// Everything after the P is kept as the traveler RPH list.
                             	passengerNumber = sectorAllocation.substring(1);
                             	specialServiceRequest.setTravelerRefNumberRPHList(passengerNumber);
                      		}
                      		
                      	}
                        if (passengerNumber == null){
                      	   // Without a P token the RPH of the first customer closed so far is
                      	   // used; if no customer has closed, get(0) throws and nothing is added.
                      	   passengerNumber = otaTravItinObject.getCustomerInfos().get(0).getRPH();
                        }
                         	SpecialServiceRequest tempSSR = null;

	                      // For sectors 2 to 4 this makes copies for 3 and 4; the first sector
	                      // stays on the original, and with no S token both numbers are 0 and no
	                      // copies are made.
	                      for (int i = startSectorNum + 1; i > startSectorNum && i <= endSectorNum; i++){
	                   	    	tempSSR = new SpecialServiceRequest();
							tempSSR.setSSRCode("TKNE");
							tempSSR.setTravelerRefNumberRPHList(passengerNumber);
							tempSSR.setText(actualTicket);
							// The airline comes from the Airline tag read inside
							// OtherServiceInformation.
							tempSSR.setAirlineCode(specialServiceRequest.getAirlineCode());
							tempSSR.setFlightRefNumberRPHList("" + i);
							specialServiceRequests.addSpecialServiceRequest(tempSSR);
	                      }

	                      // need to add the original TKNM
	                      specialServiceRequest.setTravelerRefNumberRPHList(passengerNumber);
						// The original is added after its copies, so the list gets sectors 3, 4
						// and then 2.
						specialServiceRequest.setSSRCode("TKNE");
						specialServiceRequests.addSpecialServiceRequest(specialServiceRequest);
                    }
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("CustomerInfo")){
    		try {
    			// Customers are added when they close, which is when the fallback RPH lookup above
    			// can see them.
    			otaTravItinObject.addCustomerInfos(customer);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("Telephone")){
    		try {
    			// Attaches to the customer opened last.
    			customer.addTelephoneNumbers(telephone);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("AirFareInfo")){
    		try {
    			// Attaches to the ItemPricing opened last.
    			itemPricing.addAirFareInfos(airFareInfo);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	}else if (qName.equals("ItinTotalFare")){
    		// Cleared before attaching so taxes after this point are routed to the passenger fare
    		// or ignored.
    		inItinTotalFare = false;
    		try {
    			airFareInfo.setItinTotFare(itinTotalFare);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	}else if (qName.equals("Ticketing")){
    		try {
    			itinInfo.addTicketing(ticketing);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}    	 	   	
    	} else if (qName.equals("Tax")){
    		// Taxes go to the itinerary total when both flags are set; outside both fares the tax
    		// is discarded.
    		if (inItinTotalFare){
    			itinTotalFare.addTaxes(tax);
    		}else if (inPassengerFare){
    				try {
    					passengerFare.addTaxes(tax);
       			} catch (Exception e) {
       				e.printStackTrace();
       			}    	 	    			
    		} 	  
    	}  else if (qName.equals("Taxes")){
    		// airportTax starts at zero and the loop only loads each entry into tempTax, so the
    		// value stored on the fare is "0".
    		if (inItinTotalFare){
    				try {
    					tempTaxes = itinTotalFare.getTaxes();
    					airportTax = new BigDecimal(0);
    					for (int i = 0; i < tempTaxes.size(); i++){
    						tempTax = (Tax)tempTaxes.get(i);
    						
    					}
    					if (airportTax != null){
    						itinTotalFare.setAirportTax(airportTax.toString());
    					}
       				} catch (Exception e) {
       					e.printStackTrace();
       				}    
    		}else if (inPassengerFare){
				try {
					tempTaxes = passengerFare.getTaxes();
					airportTax = new BigDecimal(0);
					for (int i = 0; i < tempTaxes.size(); i++){
						tempTax = (Tax)tempTaxes.get(i);
						
					}
					if (airportTax != null){
						passengerFare.setAirportTax(airportTax.toString());
					}
   				} catch (Exception e) {
   					e.printStackTrace();
   				}    	 
    		}             	    	
    	}  else if (qName.equals("PassengerFare")){
    		inPassengerFare = false;
    		// Also cleared first, so taxes after this point are not added to this fare.
    		ptcFareBreakdown.setPassengerFare(passengerFare);
    	} else if (qName.equals("PTC_FareBreakdowns")){
    		// Attaches the breakdown list to the AirFareInfo opened last.
    		airFareInfo.setPtc_FareBreakdowns(ptcFareBreakdowns);
    	} else if (qName.equals("PTC_FareBreakdown")){
        		// Breakdowns are added when each one closes, after its fare and basis codes are
        		// set.
        		ptcFareBreakdowns.addPTC_FareBreakdowns(ptcFareBreakdown);
    	} else if (qName.equals("GivenName")){
    		// The name is set on whichever customer was opened last.
    		customer.setGivenName(contents.toString());
    	} else if (qName.equals("Surname")){
    		customer.setSurname(contents.toString());
    	} else if (qName.equals("Email")){
    		customer.setEmail(contents.toString());
    	} else if (qName.equals("TicketAdvisory")){
    		// Writes to the current Ticketing, or to the initial empty one if no Ticketing tag has
    		// been seen.
    		ticketing.setTicketAdvisory(contents.toString());
    	}  else if (qName.equals("Text")){
    		// Text outside both request contexts is ignored.
    		if (inSpcialServiceRequest || inOtherServiceInfo){
    			specialServiceRequest.setText(contents.toString());
    		}
    	}  else if (qName.equals("DepartureAirport")){
    		if (inAir){
    			// The element text is stored as the airport name, separate from the LocationCode
    			// attribute read at the start tag.
    			air.setDepartureAirport(contents.toString());
    		}
    	}  else if (qName.equals("ArrivalAirport")){
    		if (inAir){
    			air.setArrivalAirport(contents.toString());
    		}
    	}  else if (qName.equals("OperatingAirline")){
    		if (inAir){
    			// Unlike the start-tag code, the name is only stored while inside Air.
    			air.setOperatingAirline(contents.toString());
    		}
    	}  else if (qName.equals("MarketingAirline")){
    		if (inAir){
    			air.setMarketingAirline(contents.toString());
    		}
	    }  else if (qName.equals("FareBasisCode")){
        try {
            // The list is created on first use; a FareBasisCode before any PTC_FareBreakdown is
            // ignored.
            if (ptcFareBreakdown != null) {
                if (ptcFareBreakdown.getFareBasisCodes() == null) {
                    ptcFareBreakdown.setFareBasisCodes(new java.util.ArrayList());
                }

            }
        if (ptcFareBreakdown != null && ptcFareBreakdown.getFareBasisCodes() != null) {
        ptcFareBreakdown.getFareBasisCodes().add(contents.toString());
        }
        }catch(Exception e) {
            e.printStackTrace();
        }
    	}
    }
    catch (Exception e){
    		e.printStackTrace();
    }
  }

  /**
   * Receive notification of character data.
   *
   * <p>The Parser will call this method to report each chunk of
   * character data.  SAX parsers may return all contiguous character
   * data in a single chunk, or they may split it into several
   * chunks; however, all of the characters in any single event
   * must come from the same external entity, so that the Locator
   * provides useful information.</p>
   *
   * <p>The application must not attempt to read from the array
   * outside of the specified range.</p>
   *
   * <p>Individual characters may consist of more than one Java
   * <code>char</code> value.  There are two important cases where this
   * happens, because characters can't be represented in just sixteen bits.
   * In one case, characters are represented in a <em>Surrogate Pair</em>,
   * using two special Unicode values. Such characters are in the so-called
   * "Astral Planes", with a code point above U+FFFF.  A second case involves
   * composite characters, such as a base character combining with one or
   * more accent characters.</p>
   *
   * <p> Your code should not assume that algorithms using
   * <code>char</code>-at-a-time idioms will be working in character
   * units; in some cases they will split characters.  This is relevant
   * wherever XML permits arbitrary characters, such as attribute values,
   * processing instruction data, and comments as well as in data reported
   * from this method.  It's also generally relevant whenever Java code
   * manipulates internationalized text; the issue isn't unique to XML.</p>
   *
   * <p>Note that some parsers will report whitespace in element
   * content using the <code>ignorableWhitespace</code> method rather
   * than this one (validating parsers <em>must</em> do so).</p>
   *
   * @param ch The characters from the XML document.
   * @param start The start position in the array.
   * @param length The number of characters to read from the array.
   * @see #ignorableWhitespace
   * @see org.xml.sax.Locator
   *
   * @exception org.xml.sax.SAXException Any SAX exception, possibly
   *            wrapping another exception.
   */
  @Override
  public void characters(char ch[], int start, int length)
      throws SAXException {
    // Appends rather than overwrites because a parser may split one text node into several calls;
    // since startElement resets the buffer, an end tag sees only text after the last start tag
    // inside it.
    contents.write(ch, start, length);
  }

  /**
   * Receive notification of the end of the document.
   *
   * <p>The SAX parser will invoke this method only once, and it will
   * be the last method invoked during the parse.  The parser shall
   * not invoke this method until it has either abandoned parsing
   * (because of an unrecoverable error) or reached the end of
   * input.</p>
   *
   */
  @Override
  public void endDocument() {
    // Now set the parsed object.
    setObject(otaTravItinObject);
  }
}
