/*
 * Collects reservation values as string fields through setters and turns them into an XML fragment
 * made of an optional company-details block, an action block and a data block. Callers set the
 * fields first and then call one of the two build methods. Each build method wraps every non-null
 * field in its own element, escapes the value with escapeXml, joins the pieces in a fixed order,
 * and both stores the result in XMLString and returns it. The action block lives in actionString
 * and is rewritten whenever ToCompany is non-empty, so it carries over between builds.
 * BuildMessage emits the card elements and adds the company-details prefix only for one exact
 * ToCompany value, while BuildMessageCCSafe leaves the card elements out and always adds the
 * prefix.
 */
package zalvedor.xml.request;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

/**
 * Each build writes XMLString and may rewrite actionString, and every field keeps its value
 * between builds, so a second build with unchanged fields yields the same data block. No
 * synchronization is present, so concurrent builds on one instance interleave these writes.
 */
public class MakeReservationRequest {
	
	
	/**
	 * Holds the text produced by the latest BuildMessage or BuildMessageCCSafe call. It is null
	 * until one of them or setXMLString runs, and each later build replaces it entirely.
	 */
	String XMLString						= null;
		
	/**
	 * Default action block, used while ToCompany is null or empty and no earlier build has
	 * rewritten it. Both builders place it right after the optional company-details block and
	 * before <data>.
	 */
	String actionString						= "<action><application>R</application><function>A</function></action>";

	/**
	 * startActionString and endActionString are the two halves the builders put around the
	 * ToCompany element. Joined with nothing between them they give exactly the default
	 * actionString, so changing either half affects only rebuilt blocks, not the default.
	 */
	String startActionString				= "<action>";
	String endActionString	    			= "<application>R</application><function>A</function></action>";

	/**
	 * Plays two roles: any non-empty value is escaped into a <ToCompany> element inside the action
	 * block, and in BuildMessage an exact, case-sensitive match against one company literal also
	 * decides whether the company-details XML is prepended.
	 */
	String ToCompany       					= null;
	/**
	 * For this field and the other data fields the builders read, null means the element is left
	 * out entirely, while an empty string still produces an empty element; for example, title ""
	 * gives <title></title>. Among the data fields only wizardNumber treats "" as absent.
	 */
	String userID       					= null;
	String Title 							= null;
	String Initials 						= null;
	String lastName 						= null;
	String startDay 						= null;
	String startMonth 						= null;
	String startYear 						= null;
	String startTime 						= null;
	String startFlight 						= null;
	String startLocation 					= null;
	String endDay 							= null;
	String endMonth 						= null;
	String endYear 							= null;
	String endTime 							= null;
	String endFlight 						= null;
	String endLocation 						= null;
	String contactNo 						= null;
	String delivery_1 						= null;
	String delivery_2 						= null;
	String delivery_3 						= null;
	String delivery_4 						= null;
	String delivery_5 						= null;
	String delivery_6 						= null;
	String delivery_7 						= null;
	String delivery_8 						= null;
	String delivery_remark1 				= null;
	String delivery_remark2 				= null;
	String delivery_remark3 				= null;
	String collection_1 					= null;
	String collection_2 					= null;
	String collection_3 					= null;
	String collection_4 					= null;
	String collection_5 					= null;
	String collection_6 					= null;
	String collection_7 					= null;
	String collection_8 					= null;
	String collection_remark1 				= null;
	String collection_remark2 				= null;
	String collection_remark3 				= null;
	String waiverTw 						= null;
	String waiverPai 						= null;
	String waiverCdw 						= null;
	/**
	 * The four card fields, together with ccHolderName, are written out only by BuildMessage.
	 * BuildMessageCCSafe has no locals for them and never reads these fields.
	 */
	String ccType 							= null;
	String ccNo	 							= null;
	String ccExpiry 						= null;
	String ccCvv 							= null;
	String additional_1 					= null;
	String additional_2 					= null;
	String additional_3 					= null;
	String additional_4 					= null;
	String additional_5 					= null;
	String Email 							= null;
	String costCenter 						= null;
	String refNo 							= null;
	String promoCode 						= null;
	String carType 							= null;
	String loyaltyPrgm 						= null;
	String loyaltyNo 						= null;
	String renterID 						= null;
	String renterNo 						= null;
	String comments_1 						= null;
	String comments_2 						= null;
	String upnNumber						= null;
	String paymentType						= null;
	String ccHolderName						= null;
	String iataNumber						= null;
	String firstName						= null;
	
	/**
	 * The tag text comes from the string literal in each builder, not from the field name, so
	 * renaming this field leaves the emitted <rate_catagory> element unchanged; the same holds for
	 * every other field.
	 */
	String rateCatagory						= null;
	String rateQualifier					= null;
	String secondaryActionCode				= null;
	
	String awdNumber						= null;
	String echoToken						= null;
	String wizardNumber						= null;
	String voucherName						= null;
	String voucherNumber					= null;
	String orderNumber						= null;
	String clubRedNumber					= null;
	/**
	 * avisStartFlightAirline and avisStartFlightNumber are used only as a pair. If either is null,
	 * the attributed start_flight element is not produced at all, even when the other one is set.
	 */
	String avisStartFlightAirline			= null;
	String avisStartFlightNumber			= null;
	
	// car preferences
	String carCatagory						= null;
	String carSize							= null;
	String carTrans							= null;
	String carTypepref 						= null;
	String carClasspref 					= null;
	String carAircondpref 					= null;
	String carTranspref 					= null;
	
	AgentObject agent;
	
	String passiveEntryPNR;
    
	
	/**
	 * Builds the full reservation message from the current fields, stores it in XMLString and
	 * returns it. coDetObj is dereferenced only in the branch taken for the one matching ToCompany
	 * value, so a null coDetObj is accepted whenever that branch is not taken. Unlike
	 * BuildMessageCCSafe, this method includes the card type, number, expiry, CVV and holder-name
	 * elements when those fields are set.
	 */
	public String BuildMessage(CompanyDetails coDetObj){

		
		// Rebuilds the action block in place. Example: ToCompany "X&Y" gives
		// "<action><ToCompany>X&amp;Y</ToCompany><application>R</application><function>A</function></action>".
		// The new value stays in actionString: a later call with ToCompany null or empty reuses
		// the last rebuilt block instead of the default.
		if(ToCompany != null && !ToCompany.equals("")){
			actionString = startActionString+"<ToCompany>"+escapeXml(ToCompany)+"</ToCompany>"+endActionString;
		}

		
		// Every piece starts as "", so a field left null adds nothing to the concatenation below.
		// A null local would instead make Java string concatenation insert the text "null".
		String user_id = "";
		String title = "";
		String initials = "";
		String last_name = "";
		String first_name = "";
		String start_day = "";
		String start_month = "";
		String start_year = "";
		String start_time = "";
		String start_flight = "";
		String start_location = "";
		String end_day = "";
		String end_month = "";
		String end_year = "";
		String end_time = "";
		String end_flight = "";
		String end_location = "";
		String contact_no = "";
		String delivery1 = "";
		String delivery2 = "";
		String delivery3 = "";
		String delivery4 = "";
		String delivery5 = "";
		String delivery6 = "";
		String delivery7 = "";
		String delivery8 = "";
		String deliveryRemark1 = "";
		String deliveryRemark2 = "";
		String deliveryRemark3 = "";
		String collection1 = "";
		String collection2 = "";
		String collection3 = "";
		String collection4 = "";
		String collection5 = "";
		String collection6 = "";
		String collection7 = "";
		String collection8 = "";
		String collectionRemark1 = "";
		String collectionRemark2 = "";
		String collectionRemark3 = "";
		
		String waiver_tw  = "";
		String waiver_pai = "";
		String waiver_cdw = "";
		String cc_type = "";
		String cc_no = "";
		String cc_expiry = "";
		String cc_cvv = "";
		
		String additional1 = "";
		String additional2 = "";
		String additional3 = "";
		String additional4 = "";
		String additional5 = "";
		String email = "";
		String cost_center = "";
		String ref_no = "";
		String promo_code = "";
		String car_type = "";
		String loyalty_prgm = "";
		String loyalty_no = "";
		String renter_id = "";
		String renter_no = "";
		String comments1 = "";
		String comments2 = "";
		
		String upn_number = "";
		String payment_type = "";
		String cc_holder_name = "";
		String iata_number = "";
		
		String rate_catagory 			= "";
		String rate_qualifier 			= "";
		String secondary_action_code 	= "";
		
		String awd_number				= "";
		String echo_token				= "";
		String wizard_number			= "";
		String voucher_name				= "";
		String voucher_number			= "";
		String order_number				= "";
		String club_red_number			= "";
		
		// car preferences
		String car_catagory						= "";
		String car_size							= "";
		String car_trans						= "";
		String car_typepref						= "";
		String car_classpref					= "";
		String car_aircondpref					= "";
		String car_transpref					= "";	
		
		String avis_start_flight				= "";
		
		
		// Each line below follows the same rule: a non-null field becomes open tag, escaped value,
		// close tag. For example, lastName "O'Neil" gives <last_name>O&apos;Neil</last_name>,
		// while a null lastName leaves last_name as "".
		if (userID != null) {user_id = "<user_id>"+escapeXml(userID)+"</user_id>";}
		if (Title != null) {title = "<title>"+escapeXml(Title)+"</title>";}
		if (Initials != null) {initials = "<initials>"+escapeXml(Initials)+"</initials>";}
		if (lastName != null) {last_name = "<last_name>"+escapeXml(lastName)+"</last_name>";}
		// first_name is computed after last_name here, but the assembly below still places
		// <first_name> before <last_name>. Element order comes only from the concatenation, not
		// from the order of these checks.
		if (firstName != null) {first_name = "<first_name>"+escapeXml(firstName)+"</first_name>";}
		if (startDay != null) {start_day = "<start_day>"+escapeXml(startDay)+"</start_day>";}
		if (startMonth != null) {start_month = "<start_month>"+escapeXml(startMonth)+"</start_month>";}
		if (startYear != null) {start_year = "<start_year>"+escapeXml(startYear)+"</start_year>";}
		if (startTime != null) {start_time = "<start_time>"+escapeXml(startTime)+"</start_time>";}
		if (startFlight != null) {start_flight = "<start_flight>"+escapeXml(startFlight)+"</start_flight>";}
		if (startLocation != null) {start_location = "<start_location>"+escapeXml(startLocation)+"</start_location>";}
		if (endDay != null) {end_day = "<end_day>"+escapeXml(endDay)+"</end_day>";}
		if (endMonth != null) {end_month = "<end_month>"+escapeXml(endMonth)+"</end_month>";}
		if (endYear != null) {end_year = "<end_year>"+escapeXml(endYear)+"</end_year>";}
		if (endTime != null) {end_time = "<end_time>"+escapeXml(endTime)+"</end_time>";}
		if (endFlight != null) {end_flight = "<end_flight>"+escapeXml(endFlight)+"</end_flight>";}
		if (endLocation != null) {end_location = "<end_location>"+escapeXml(endLocation)+"</end_location>";}
		if (contactNo != null) {contact_no = "<contact_no>"+escapeXml(contactNo)+"</contact_no>";}
		if (delivery_1 != null) {delivery1 = "<delivery1>"+escapeXml(delivery_1)+"</delivery1>";}
		if (delivery_2 != null) {delivery2 = "<delivery2>"+escapeXml(delivery_2)+"</delivery2>";}
		if (delivery_3 != null) {delivery3 = "<delivery3>"+escapeXml(delivery_3)+"</delivery3>";}
		if (delivery_4 != null) {delivery4 = "<delivery4>"+escapeXml(delivery_4)+"</delivery4>";}
		if (delivery_5 != null) {delivery5 = "<delivery5>"+escapeXml(delivery_5)+"</delivery5>";}
		if (delivery_6 != null) {delivery6 = "<delivery6>"+escapeXml(delivery_6)+"</delivery6>";}
		if (delivery_7 != null) {delivery7 = "<delivery7>"+escapeXml(delivery_7)+"</delivery7>";}
		if (delivery_8 != null) {delivery8 = "<delivery8>"+escapeXml(delivery_8)+"</delivery8>";}
		if (delivery_remark1 != null) {deliveryRemark1 = "<delivery_remark1>"+escapeXml(delivery_remark1)+"</delivery_remark1>";}
		if (delivery_remark2 != null) {deliveryRemark2 = "<delivery_remark2>"+escapeXml(delivery_remark2)+"</delivery_remark2>";}
		if (delivery_remark3 != null) {deliveryRemark3 = "<delivery_remark3>"+escapeXml(delivery_remark3)+"</delivery_remark3>";}
		if (collection_1 != null) {collection1 = "<collection1>"+escapeXml(collection_1)+"</collection1>";}
		if (collection_2 != null) {collection2 = "<collection2>"+escapeXml(collection_2)+"</collection2>";}
		if (collection_3 != null) {collection3 = "<collection3>"+escapeXml(collection_3)+"</collection3>";}
		if (collection_4 != null) {collection4 = "<collection4>"+escapeXml(collection_4)+"</collection4>";}
		if (collection_5 != null) {collection5 = "<collection5>"+escapeXml(collection_5)+"</collection5>";}
		if (collection_6 != null) {collection6 = "<collection6>"+escapeXml(collection_6)+"</collection6>";}
		if (collection_7 != null) {collection7 = "<collection7>"+escapeXml(collection_7)+"</collection7>";}
		if (collection_8 != null) {collection8 = "<collection8>"+escapeXml(collection_8)+"</collection8>";}
		if (collection_remark1 != null) {collectionRemark1 = "<collection_remark1>"+escapeXml(collection_remark1)+"</collection_remark1>";}
		if (collection_remark2 != null) {collectionRemark2 = "<collection_remark2>"+escapeXml(collection_remark2)+"</collection_remark2>";}
		if (collection_remark3 != null) {collectionRemark3 = "<collection_remark3>"+escapeXml(collection_remark3)+"</collection_remark3>";}

		if (waiverTw != null) {waiver_tw = "<waiver_tw>"+escapeXml(waiverTw)+"</waiver_tw>";}
		if (waiverPai != null) {waiver_pai = "<waiver_pai>"+escapeXml(waiverPai)+"</waiver_pai>";}
		if (waiverCdw != null) {waiver_cdw = "<waiver_cdw>"+escapeXml(waiverCdw)+"</waiver_cdw>";}
		// Card values are escaped like any other field and no masking or reformatting is applied.
		// These four checks and the cc_holder_name check exist only in this method.
		if (ccType != null) {cc_type = "<cc_type>"+escapeXml(ccType)+"</cc_type>";}
		if (ccNo != null) {cc_no = "<cc_no>"+escapeXml(ccNo)+"</cc_no>";}
		if (ccExpiry != null) {cc_expiry = "<cc_expiry>"+escapeXml(ccExpiry)+"</cc_expiry>";}
		if (ccCvv != null) {cc_cvv = "<cc_cvv>"+escapeXml(ccCvv)+"</cc_cvv>";}
		
		if (additional_1 != null) {additional1 = "<additional1>"+escapeXml(additional_1)+"</additional1>";}
		if (additional_2 != null) {additional2 = "<additional2>"+escapeXml(additional_2)+"</additional2>";}
		if (additional_3 != null) {additional3 = "<additional3>"+escapeXml(additional_3)+"</additional3>";}
		if (additional_4 != null) {additional4 = "<additional4>"+escapeXml(additional_4)+"</additional4>";}
		if (additional_5 != null) {additional5 = "<additional5>"+escapeXml(additional_5)+"</additional5>";}
		if (Email != null) {email = "<email>"+escapeXml(Email)+"</email>";}
		if (costCenter != null) {cost_center = "<cost_center>"+escapeXml(costCenter)+"</cost_center>";}
		if (refNo != null) {ref_no = "<ref_no>"+escapeXml(refNo)+"</ref_no>";}
		if (promoCode != null) {promo_code = "<promo_code>"+escapeXml(promoCode)+"</promo_code>";}
		if (carType != null) {car_type = "<car_type>"+escapeXml(carType)+"</car_type>";}
		if (loyaltyPrgm != null) {loyalty_prgm = "<loyalty_prgm>"+escapeXml(loyaltyPrgm)+"</loyalty_prgm>";}
		if (loyaltyNo != null) {loyalty_no = "<loyalty_no>"+escapeXml(loyaltyNo)+"</loyalty_no>";}
		if (renterID != null) {renter_id = "<renter_id>"+escapeXml(renterID)+"</renter_id>";}
		if (renterNo != null) {renter_no = "<renter_no>"+escapeXml(renterNo)+"</renter_no>";}
		if (comments_1 != null) {comments1 = "<comments1>"+escapeXml(comments_1)+"</comments1>";}
		if (comments_2 != null) {comments2 = "<comments2>"+escapeXml(comments_2)+"</comments2>";}
		if (upnNumber != null) {upn_number = "<upn_number>"+escapeXml(upnNumber)+"</upn_number>";}
		
		
		if (paymentType != null) {payment_type = "<payment_type>"+escapeXml(paymentType)+"</payment_type>";}
		if (ccHolderName != null) {cc_holder_name = "<cc_holder_name>"+escapeXml(ccHolderName)+"</cc_holder_name>";}
		if (iataNumber != null) {iata_number = "<iata_number>"+escapeXml(iataNumber)+"</iata_number>";}
		
		if (rateCatagory != null) {rate_catagory = "<rate_catagory>"+escapeXml(rateCatagory)+"</rate_catagory>";}
		if (rateQualifier != null) {rate_qualifier = "<rate_qualifier>"+escapeXml(rateQualifier)+"</rate_qualifier>";}
		if (secondaryActionCode != null) {secondary_action_code = "<secondary_action_code>"+escapeXml(secondaryActionCode)+"</secondary_action_code>";}

		
		if (awdNumber != null) {awd_number = "<awd_number>"+escapeXml(awdNumber)+"</awd_number>";}
		if (echoToken != null) {echo_token = "<echo_token>"+escapeXml(echoToken)+"</echo_token>";}
		// This is the only data field whose empty string is treated like null. wizardNumber ""
		// adds no element, whereas voucherName "" still gives <voucher_name></voucher_name>.
		if (wizardNumber != null && !wizardNumber.equals("")) {wizard_number = "<wizard_number>"+escapeXml(wizardNumber)+"</wizard_number>";}	
		if (voucherName != null) {voucher_name = "<voucher_name>"+escapeXml(voucherName)+"</voucher_name>";}
		if (voucherNumber != null) {voucher_number = "<voucher_number>"+escapeXml(voucherNumber)+"</voucher_number>";}

				
		if (carCatagory != null) {car_catagory = "<car_catagory>"+escapeXml(carCatagory)+"</car_catagory>";}
		if (carSize != null) {car_size = "<car_size>"+escapeXml(carSize)+"</car_size>";}
		if (carTrans != null) {car_trans = "<car_trans>"+escapeXml(carTrans)+"</car_trans>";}
		if (carTypepref != null) {car_typepref = "<car_typepref>"+escapeXml(carTypepref)+"</car_typepref>";}
		if (carClasspref != null) {car_classpref = "<car_classpref>"+escapeXml(carClasspref)+"</car_classpref>";}
		if (carAircondpref != null) {car_aircondpref = "<car_aircondpref>"+escapeXml(carAircondpref)+"</car_aircondpref>";}
		if (carTranspref != null) {car_transpref = "<car_transpref>"+escapeXml(carTranspref)+"</car_transpref>";}


		if (orderNumber != null) {order_number = "<order_number>"+escapeXml(orderNumber)+"</order_number>";}
		// The tag is <clubRedNumber>, in camelCase, not the snake_case form used for the local it
		// is stored in or for the other elements. Both builders emit it this way.
		if (clubRedNumber != null) {club_red_number = "<clubRedNumber>"+escapeXml(clubRedNumber)+"</clubRedNumber>";}
		
		// This adds a second start_flight element, carrying an AirlineCode attribute, at the end
		// of the data block. It is independent of the plain start_flight element, which is still
		// produced whenever startFlight is set. The airline value is escaped, so a double quote
		// becomes &quot; and cannot end the attribute early.
		if (avisStartFlightAirline != null && avisStartFlightNumber != null) { avis_start_flight = "<start_flight AirlineCode=\""+escapeXml(avisStartFlightAirline)+"\">"+escapeXml(avisStartFlightNumber)+"</start_flight>";}
		
		
		// The comparison against a single company literal is exact and case-sensitive. Any other
		// value, a differently cased or padded one, or null sends the build to the else branch,
		// which emits no company-details block. The null test comes first, so equals is never
		// called on null.
		if(ToCompany != null && ToCompany.equals("Avis")){
			// Whatever buildXML() returns is prepended as is, directly before the action block and
			// with no separator. Nothing wraps the whole text in a root element, so the result is
			// a run of sibling blocks.
			XMLString = coDetObj.buildXML()+
					actionString+"<data>"+
					user_id+
					title+
					initials+
					first_name+
					last_name+
					start_day+
					start_month+
					start_year+
					start_time+
					start_flight+
					start_location+
					end_day+
					end_month+
					end_year+
					end_time+
					end_flight+
					end_location+			
					contact_no+
					delivery1+
					delivery2+
					delivery3+
					delivery4+
					delivery5+
					delivery6+
					delivery7+
					delivery8+
					deliveryRemark1+
					deliveryRemark2+
					deliveryRemark3+
					collection1+
					collection2+
					collection3+
					collection4+
					collection5+
					collection6+
					collection7+
					collection8+
					collectionRemark1+
					collectionRemark2+
					collectionRemark3+
					waiver_tw+
					waiver_pai+
					waiver_cdw+
					cc_type+
					cc_no+
					cc_expiry+
					cc_cvv+
					additional1+
					additional2+
					additional3+
					additional4+
					additional5+
					email+
					cost_center+
					ref_no+
					promo_code+
					car_type+
					loyalty_prgm+
					loyalty_no+
					renter_id+
					renter_no+
					comments1+
					comments2+
					upn_number+
					payment_type+
					cc_holder_name+
					iata_number+
					rate_catagory+
					rate_qualifier+
					secondary_action_code+
					awd_number+
					echo_token+
					wizard_number+
					voucher_name+
					voucher_number+
					car_catagory+
					car_size+
					car_trans+
					car_typepref+
					car_classpref+
					car_aircondpref+
					car_transpref+
					order_number+
					club_red_number+
					avis_start_flight+
					
					
			
			"</data>";
		}else{
			// This branch uses the same element sequence as the other branch and differs only in
			// the missing company-details prefix. A new element must therefore be added in both
			// branches, and in BuildMessageCCSafe, to appear consistently.
			XMLString = 
					actionString+"<data>"+
					user_id+
					title+
					initials+
					first_name+
					last_name+
					start_day+
					start_month+
					start_year+
					start_time+
					start_flight+
					start_location+
					end_day+
					end_month+
					end_year+
					end_time+
					end_flight+
					end_location+
	
					contact_no+
					delivery1+
					delivery2+
					delivery3+
					delivery4+
					delivery5+
					delivery6+
					delivery7+
					delivery8+
					deliveryRemark1+
					deliveryRemark2+
					deliveryRemark3+
					collection1+
					collection2+
					collection3+
					collection4+
					collection5+
					collection6+
					collection7+
					collection8+
					collectionRemark1+
					collectionRemark2+
					collectionRemark3+
					waiver_tw+
					waiver_pai+
					waiver_cdw+
					cc_type+
					cc_no+
					cc_expiry+
					cc_cvv+
					additional1+
					additional2+
					additional3+
					additional4+
					additional5+
					email+
					cost_center+
					ref_no+
					promo_code+
					car_type+
					loyalty_prgm+
					loyalty_no+
					renter_id+
					renter_no+
					comments1+
					comments2+
					upn_number+
					payment_type+
					cc_holder_name+
					iata_number+
					rate_catagory+
					rate_qualifier+
					secondary_action_code+
					awd_number+
					echo_token+
					wizard_number+
					voucher_name+
					voucher_number+
					car_catagory+
					car_size+
					car_trans+
					car_typepref+
					car_classpref+
					car_aircondpref+
					car_transpref+
					
					order_number+
					
					club_red_number+
					avis_start_flight+
					
					"</data>";			
		}		


		// The same string is both stored in XMLString and returned, so getXMLString gives this
		// result until the next build or setXMLString call.
		return XMLString;

	}
	
	/**
	 * Builds the message like BuildMessage, with two differences. First, the card type, number,
	 * expiry, CVV and holder-name elements are never built, whatever those fields hold. Second,
	 * coDetObj.buildXML() is always prepended regardless of ToCompany, so coDetObj must be
	 * non-null on every call. The method writes the same actionString and XMLString fields, so
	 * calling it after BuildMessage overwrites the stored message.
	 */
	public String BuildMessageCCSafe(CompanyDetails coDetObj){

		
		// This method shares actionString with BuildMessage. Whichever build runs with a non-empty
		// ToCompany leaves its rebuilt block behind for the other, and for the same ToCompany both
		// produce the same block.
		if(ToCompany != null && !ToCompany.equals("")){
			actionString = startActionString+"<ToCompany>"+escapeXml(ToCompany)+"</ToCompany>"+endActionString;
		}

		
		String user_id = "";
		String title = "";
		String initials = "";
		String last_name = "";
		String first_name = "";
		String start_day = "";
		String start_month = "";
		String start_year = "";
		String start_time = "";
		String start_flight = "";
		String start_location = "";
		String end_day = "";
		String end_month = "";
		String end_year = "";
		String end_time = "";
		String end_flight = "";
		String end_location = "";
		String contact_no = "";
		String delivery1 = "";
		String delivery2 = "";
		String delivery3 = "";
		String delivery4 = "";
		String delivery5 = "";
		String delivery6 = "";
		String delivery7 = "";
		String delivery8 = "";
		String deliveryRemark1 = "";
		String deliveryRemark2 = "";
		String deliveryRemark3 = "";
		String collection1 = "";
		String collection2 = "";
		String collection3 = "";
		String collection4 = "";
		String collection5 = "";
		String collection6 = "";
		String collection7 = "";
		String collection8 = "";
		String collectionRemark1 = "";
		String collectionRemark2 = "";
		String collectionRemark3 = "";
		
		// Card locals are absent from this group, so in the output the waiver elements are
		// followed directly by the additional ones.
		String waiver_tw  = "";
		String waiver_pai = "";
		String waiver_cdw = "";
		String additional1 = "";
		String additional2 = "";
		String additional3 = "";
		String additional4 = "";
		String additional5 = "";
		String email = "";
		String cost_center = "";
		String ref_no = "";
		String promo_code = "";
		String car_type = "";
		String loyalty_prgm = "";
		String loyalty_no = "";
		String renter_id = "";
		String renter_no = "";
		String comments1 = "";
		String comments2 = "";
		
		String upn_number = "";
		// No cc_holder_name local exists here, so in the output payment_type is followed directly
		// by iata_number.
		String payment_type = "";
		String iata_number = "";
		
		String rate_catagory 			= "";
		String rate_qualifier 			= "";
		String secondary_action_code 	= "";
		
		String awd_number				= "";
		String echo_token				= "";
		String wizard_number			= "";
		String voucher_name				= "";
		String voucher_number			= "";
		String order_number				= "";
		String club_red_number			= "";
		
		// car preferences
		String car_catagory						= "";
		String car_size							= "";
		String car_trans						= "";
		String car_typepref						= "";
		String car_classpref					= "";
		String car_aircondpref					= "";
		String car_transpref					= "";	
		
		String avis_start_flight				= "";
			
		// These checks use the same null-to-element mapping as in BuildMessage. Each one must stay
		// in step with its twin there so that both messages carry the same non-card elements.
		if (userID != null) {user_id = "<user_id>"+escapeXml(userID)+"</user_id>";}
		if (Title != null) {title = "<title>"+escapeXml(Title)+"</title>";}
		if (Initials != null) {initials = "<initials>"+escapeXml(Initials)+"</initials>";}
		if (lastName != null) {last_name = "<last_name>"+escapeXml(lastName)+"</last_name>";}
		if (firstName != null) {first_name = "<first_name>"+escapeXml(firstName)+"</first_name>";}
		if (startDay != null) {start_day = "<start_day>"+escapeXml(startDay)+"</start_day>";}
		if (startMonth != null) {start_month = "<start_month>"+escapeXml(startMonth)+"</start_month>";}
		if (startYear != null) {start_year = "<start_year>"+escapeXml(startYear)+"</start_year>";}
		if (startTime != null) {start_time = "<start_time>"+escapeXml(startTime)+"</start_time>";}
		if (startFlight != null) {start_flight = "<start_flight>"+escapeXml(startFlight)+"</start_flight>";}
		if (startLocation != null) {start_location = "<start_location>"+escapeXml(startLocation)+"</start_location>";}
		if (endDay != null) {end_day = "<end_day>"+escapeXml(endDay)+"</end_day>";}
		if (endMonth != null) {end_month = "<end_month>"+escapeXml(endMonth)+"</end_month>";}
		if (endYear != null) {end_year = "<end_year>"+escapeXml(endYear)+"</end_year>";}
		if (endTime != null) {end_time = "<end_time>"+escapeXml(endTime)+"</end_time>";}
		if (endFlight != null) {end_flight = "<end_flight>"+escapeXml(endFlight)+"</end_flight>";}
		if (endLocation != null) {end_location = "<end_location>"+escapeXml(endLocation)+"</end_location>";}
		if (contactNo != null) {contact_no = "<contact_no>"+escapeXml(contactNo)+"</contact_no>";}
		if (delivery_1 != null) {delivery1 = "<delivery1>"+escapeXml(delivery_1)+"</delivery1>";}
		if (delivery_2 != null) {delivery2 = "<delivery2>"+escapeXml(delivery_2)+"</delivery2>";}
		if (delivery_3 != null) {delivery3 = "<delivery3>"+escapeXml(delivery_3)+"</delivery3>";}
		if (delivery_4 != null) {delivery4 = "<delivery4>"+escapeXml(delivery_4)+"</delivery4>";}
		if (delivery_5 != null) {delivery5 = "<delivery5>"+escapeXml(delivery_5)+"</delivery5>";}
		if (delivery_6 != null) {delivery6 = "<delivery6>"+escapeXml(delivery_6)+"</delivery6>";}
		if (delivery_7 != null) {delivery7 = "<delivery7>"+escapeXml(delivery_7)+"</delivery7>";}
		if (delivery_8 != null) {delivery8 = "<delivery8>"+escapeXml(delivery_8)+"</delivery8>";}
		if (delivery_remark1 != null) {deliveryRemark1 = "<delivery_remark1>"+escapeXml(delivery_remark1)+"</delivery_remark1>";}
		if (delivery_remark2 != null) {deliveryRemark2 = "<delivery_remark2>"+escapeXml(delivery_remark2)+"</delivery_remark2>";}
		if (delivery_remark3 != null) {deliveryRemark3 = "<delivery_remark3>"+escapeXml(delivery_remark3)+"</delivery_remark3>";}
		if (collection_1 != null) {collection1 = "<collection1>"+escapeXml(collection_1)+"</collection1>";}
		if (collection_2 != null) {collection2 = "<collection2>"+escapeXml(collection_2)+"</collection2>";}
		if (collection_3 != null) {collection3 = "<collection3>"+escapeXml(collection_3)+"</collection3>";}
		if (collection_4 != null) {collection4 = "<collection4>"+escapeXml(collection_4)+"</collection4>";}
		if (collection_5 != null) {collection5 = "<collection5>"+escapeXml(collection_5)+"</collection5>";}
		if (collection_6 != null) {collection6 = "<collection6>"+escapeXml(collection_6)+"</collection6>";}
		if (collection_7 != null) {collection7 = "<collection7>"+escapeXml(collection_7)+"</collection7>";}
		if (collection_8 != null) {collection8 = "<collection8>"+escapeXml(collection_8)+"</collection8>";}
		if (collection_remark1 != null) {collectionRemark1 = "<collection_remark1>"+escapeXml(collection_remark1)+"</collection_remark1>";}
		if (collection_remark2 != null) {collectionRemark2 = "<collection_remark2>"+escapeXml(collection_remark2)+"</collection_remark2>";}
		if (collection_remark3 != null) {collectionRemark3 = "<collection_remark3>"+escapeXml(collection_remark3)+"</collection_remark3>";}

		if (waiverTw != null) {waiver_tw = "<waiver_tw>"+escapeXml(waiverTw)+"</waiver_tw>";}
		if (waiverPai != null) {waiver_pai = "<waiver_pai>"+escapeXml(waiverPai)+"</waiver_pai>";}
		if (waiverCdw != null) {waiver_cdw = "<waiver_cdw>"+escapeXml(waiverCdw)+"</waiver_cdw>";}
		
		if (additional_1 != null) {additional1 = "<additional1>"+escapeXml(additional_1)+"</additional1>";}
		if (additional_2 != null) {additional2 = "<additional2>"+escapeXml(additional_2)+"</additional2>";}
		if (additional_3 != null) {additional3 = "<additional3>"+escapeXml(additional_3)+"</additional3>";}
		if (additional_4 != null) {additional4 = "<additional4>"+escapeXml(additional_4)+"</additional4>";}
		if (additional_5 != null) {additional5 = "<additional5>"+escapeXml(additional_5)+"</additional5>";}
		if (Email != null) {email = "<email>"+escapeXml(Email)+"</email>";}
		if (costCenter != null) {cost_center = "<cost_center>"+escapeXml(costCenter)+"</cost_center>";}
		if (refNo != null) {ref_no = "<ref_no>"+escapeXml(refNo)+"</ref_no>";}
		if (promoCode != null) {promo_code = "<promo_code>"+escapeXml(promoCode)+"</promo_code>";}
		if (carType != null) {car_type = "<car_type>"+escapeXml(carType)+"</car_type>";}
		if (loyaltyPrgm != null) {loyalty_prgm = "<loyalty_prgm>"+escapeXml(loyaltyPrgm)+"</loyalty_prgm>";}
		if (loyaltyNo != null) {loyalty_no = "<loyalty_no>"+escapeXml(loyaltyNo)+"</loyalty_no>";}
		if (renterID != null) {renter_id = "<renter_id>"+escapeXml(renterID)+"</renter_id>";}
		if (renterNo != null) {renter_no = "<renter_no>"+escapeXml(renterNo)+"</renter_no>";}
		if (comments_1 != null) {comments1 = "<comments1>"+escapeXml(comments_1)+"</comments1>";}
		if (comments_2 != null) {comments2 = "<comments2>"+escapeXml(comments_2)+"</comments2>";}
		if (upnNumber != null) {upn_number = "<upn_number>"+escapeXml(upnNumber)+"</upn_number>";}
		
		
		if (paymentType != null) {payment_type = "<payment_type>"+escapeXml(paymentType)+"</payment_type>";}
		if (iataNumber != null) {iata_number = "<iata_number>"+escapeXml(iataNumber)+"</iata_number>";}
		
		if (rateCatagory != null) {rate_catagory = "<rate_catagory>"+escapeXml(rateCatagory)+"</rate_catagory>";}
		if (rateQualifier != null) {rate_qualifier = "<rate_qualifier>"+escapeXml(rateQualifier)+"</rate_qualifier>";}
		if (secondaryActionCode != null) {secondary_action_code = "<secondary_action_code>"+escapeXml(secondaryActionCode)+"</secondary_action_code>";}

		
		if (awdNumber != null) {awd_number = "<awd_number>"+escapeXml(awdNumber)+"</awd_number>";}
		if (echoToken != null) {echo_token = "<echo_token>"+escapeXml(echoToken)+"</echo_token>";}
		if (wizardNumber != null && !wizardNumber.equals("")) {wizard_number = "<wizard_number>"+escapeXml(wizardNumber)+"</wizard_number>";}	
		if (voucherName != null) {voucher_name = "<voucher_name>"+escapeXml(voucherName)+"</voucher_name>";}
		if (voucherNumber != null) {voucher_number = "<voucher_number>"+escapeXml(voucherNumber)+"</voucher_number>";}

				
		if (carCatagory != null) {car_catagory = "<car_catagory>"+escapeXml(carCatagory)+"</car_catagory>";}
		if (carSize != null) {car_size = "<car_size>"+escapeXml(carSize)+"</car_size>";}
		if (carTrans != null) {car_trans = "<car_trans>"+escapeXml(carTrans)+"</car_trans>";}
		if (carTypepref != null) {car_typepref = "<car_typepref>"+escapeXml(carTypepref)+"</car_typepref>";}
		if (carClasspref != null) {car_classpref = "<car_classpref>"+escapeXml(carClasspref)+"</car_classpref>";}
		if (carAircondpref != null) {car_aircondpref = "<car_aircondpref>"+escapeXml(carAircondpref)+"</car_aircondpref>";}
		if (carTranspref != null) {car_transpref = "<car_transpref>"+escapeXml(carTranspref)+"</car_transpref>";}


		if (orderNumber != null) {order_number = "<order_number>"+escapeXml(orderNumber)+"</order_number>";}
		if (clubRedNumber != null) {club_red_number = "<clubRedNumber>"+escapeXml(clubRedNumber)+"</clubRedNumber>";}
		
		// This is the same paired check as in BuildMessage: the attributed start_flight element
		// appears only when the airline and the number are both non-null.
		if (avisStartFlightAirline != null && avisStartFlightNumber != null) { avis_start_flight = "<start_flight AirlineCode=\""+escapeXml(avisStartFlightAirline)+"\">"+escapeXml(avisStartFlightNumber)+"</start_flight>";}
	
		// The order matches BuildMessage with the card elements removed: waiver_cdw is followed by
		// additional1, and payment_type by iata_number. Example with only userID "u1" set and
		// ToCompany null: the buildXML() output, then actionString (the default unless an earlier
		// build rebuilt it), then <data><user_id>u1</user_id></data>.
		XMLString = 
				coDetObj.buildXML()+
					actionString+"<data>"+user_id+title+initials+first_name+last_name+start_day+start_month+start_year+start_time+start_flight+start_location+
					end_day+end_month+end_year+end_time+end_flight+end_location+	contact_no+delivery1+delivery2+delivery3+
					delivery4+delivery5+delivery6+delivery7+delivery8+deliveryRemark1+deliveryRemark2+deliveryRemark3+
					collection1+collection2+collection3+collection4+collection5+collection6+collection7+collection8+collectionRemark1+
					collectionRemark2+collectionRemark3+waiver_tw+waiver_pai+waiver_cdw+additional1+additional2+additional3+
					additional4+additional5+email+cost_center+ref_no+promo_code+car_type+loyalty_prgm+loyalty_no+
					renter_id+renter_no+comments1+comments2+
					upn_number+payment_type+iata_number+rate_catagory+rate_qualifier+secondary_action_code+awd_number+echo_token+wizard_number+voucher_name+voucher_number+
					car_catagory+car_size+car_trans+car_typepref+car_classpref+car_aircondpref+car_transpref+
					order_number+
					club_red_number+
					avis_start_flight+
					"</data>";
	
		// Returns the value just stored in XMLString.
		return XMLString;

	}
	
	/**
	 * Replaces the five XML special characters with their entities. Example: R&D "A" becomes
	 * R&amp;D &quot;A&quot;. value must not be null, since value.length() would throw
	 * NullPointerException; every caller shown checks for null first.
	 */
	private static String escapeXml(String value) {
		// The initial capacity equals the input length, which is exact when nothing needs
		// escaping. Each entity adds up to five characters (&quot; and &apos; replace one
		// character with six), and the builder grows as needed.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each input character is looked at exactly once, so the entities this method appends
			// are never escaped again. Input that already contains "&lt;" comes out as "&amp;lt;".
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				// Every other character, including non-ASCII letters, tabs and newlines, is copied
				// unchanged. An empty input returns an empty string.
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the block as it stands now: the default, a value from setActionString, or the last
	 * block rebuilt by a build with a non-empty ToCompany.
	 */
	public String getActionString() {
		return actionString;
	}
	public String getAdditional_1() {
		return additional_1;
	}
	public String getAdditional_2() {
		return additional_2;
	}
	public String getAdditional_3() {
		return additional_3;
	}
	public String getAdditional_4() {
		return additional_4;
	}
	public String getAdditional_5() {
		return additional_5;
	}
	public String getCarType() {
		return carType;
	}
	public String getCcCvv() {
		return ccCvv;
	}
	public String getCcExpiry() {
		return ccExpiry;
	}
	public String getCcNo() {
		return ccNo;
	}
	public String getCcType() {
		return ccType;
	}
	public String getCollection_1() {
		return collection_1;
	}
	public String getCollection_2() {
		return collection_2;
	}
	public String getCollection_3() {
		return collection_3;
	}
	public String getCollection_4() {
		return collection_4;
	}
	public String getCollection_5() {
		return collection_5;
	}
	public String getComments_1() {
		return comments_1;
	}
	public String getComments_2() {
		return comments_2;
	}
	public String getContactNo() {
		return contactNo;
	}
	public String getCostCenter() {
		return costCenter;
	}
	public String getDelivery_1() {
		return delivery_1;
	}
	public String getDelivery_2() {
		return delivery_2;
	}
	public String getDelivery_3() {
		return delivery_3;
	}
	public String getDelivery_4() {
		return delivery_4;
	}
	public String getDelivery_5() {
		return delivery_5;
	}
	public String getEmail() {
		return Email;
	}
	public String getEndDay() {
		return endDay;
	}
	public String getEndFlight() {
		return endFlight;
	}
	public String getEndLocation() {
		return endLocation;
	}
	public String getEndMonth() {
		return endMonth;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getEndYear() {
		return endYear;
	}
	public String getInitials() {
		return Initials;
	}
	public String getLastName() {
		return lastName;
	}
	public String getLoyaltyNo() {
		return loyaltyNo;
	}
	public String getLoyaltyPrgm() {
		return loyaltyPrgm;
	}
	public String getPromoCode() {
		return promoCode;
	}
	public String getRefNo() {
		return refNo;
	}
	public String getRenterID() {
		return renterID;
	}
	public String getRenterNo() {
		return renterNo;
	}
	public String getStartDay() {
		return startDay;
	}
	public String getStartFlight() {
		return startFlight;
	}
	public String getStartLocation() {
		return startLocation;
	}
	public String getStartMonth() {
		return startMonth;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStartYear() {
		return startYear;
	}
	public String getTitle() {
		return Title;
	}
	public String getUpnNumber() {
		return upnNumber;
	}
	public String getUserID() {
		return userID;
	}
	public String getWaiverCdw() {
		return waiverCdw;
	}
	public String getWaiverPai() {
		return waiverPai;
	}
	public String getWaiverTw() {
		return waiverTw;
	}
	/**
	 * Returns null until a build method or setXMLString has run.
	 */
	public String getXMLString() {
		return XMLString;
	}
	/**
	 * A value set here is used by the next build only while ToCompany is null or empty. A
	 * non-empty ToCompany makes the build replace it with a rebuilt block.
	 */
	public void setActionString(String actionString) {
		this.actionString = actionString;
	}
	public void setAdditional_1(String additional_1) {
		this.additional_1 = additional_1;
	}
	public void setAdditional_2(String additional_2) {
		this.additional_2 = additional_2;
	}
	public void setAdditional_3(String additional_3) {
		this.additional_3 = additional_3;
	}
	public void setAdditional_4(String additional_4) {
		this.additional_4 = additional_4;
	}
	public void setAdditional_5(String additional_5) {
		this.additional_5 = additional_5;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	/**
	 * Read only by BuildMessage; BuildMessageCCSafe leaves the CVV out of its output.
	 */
	public void setCcCvv(String ccCvv) {
		this.ccCvv = ccCvv;
	}
	public void setCcExpiry(String ccExpiry) {
		this.ccExpiry = ccExpiry;
	}
	public void setCcNo(String ccNo) {
		this.ccNo = ccNo;
	}
	public void setCcType(String ccType) {
		this.ccType = ccType;
	}
	public void setCollection_1(String collection_1) {
		this.collection_1 = collection_1;
	}
	public void setCollection_2(String collection_2) {
		this.collection_2 = collection_2;
	}
	public void setCollection_3(String collection_3) {
		this.collection_3 = collection_3;
	}
	public void setCollection_4(String collection_4) {
		this.collection_4 = collection_4;
	}
	public void setCollection_5(String collection_5) {
		this.collection_5 = collection_5;
	}
	public void setComments_1(String comments_1) {
		this.comments_1 = comments_1;
	}
	public void setComments_2(String comments_2) {
		this.comments_2 = comments_2;
	}
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}
	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}
	public void setDelivery_1(String delivery_1) {
		this.delivery_1 = delivery_1;
	}
	public void setDelivery_2(String delivery_2) {
		this.delivery_2 = delivery_2;
	}
	public void setDelivery_3(String delivery_3) {
		this.delivery_3 = delivery_3;
	}
	public void setDelivery_4(String delivery_4) {
		this.delivery_4 = delivery_4;
	}
	public void setDelivery_5(String delivery_5) {
		this.delivery_5 = delivery_5;
	}
	/**
	 * Stores into the field Email, which both builders emit under the lower-case tag <email>.
	 */
	public void setEmail(String email) {
		Email = email;
	}
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}
	public void setEndFlight(String endFlight) {
		this.endFlight = endFlight;
	}
	public void setEndLocation(String endLocation) {
		this.endLocation = endLocation;
	}
	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}
	public void setInitials(String initials) {
		Initials = initials;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setLoyaltyNo(String loyaltyNo) {
		this.loyaltyNo = loyaltyNo;
	}
	public void setLoyaltyPrgm(String loyaltyPrgm) {
		this.loyaltyPrgm = loyaltyPrgm;
	}
	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
	public void setRenterID(String renterID) {
		this.renterID = renterID;
	}
	public void setRenterNo(String renterNo) {
		this.renterNo = renterNo;
	}
	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}
	public void setStartFlight(String startFlight) {
		this.startFlight = startFlight;
	}
	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}
	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setUpnNumber(String upnNumber) {
		this.upnNumber = upnNumber;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public void setWaiverCdw(String waiverCdw) {
		this.waiverCdw = waiverCdw;
	}
	public void setWaiverPai(String waiverPai) {
		this.waiverPai = waiverPai;
	}
	public void setWaiverTw(String waiverTw) {
		this.waiverTw = waiverTw;
	}
	/**
	 * Replaces the stored message. The next build overwrites it without reading it.
	 */
	public void setXMLString(String string) {
		XMLString = string;
	}

	public String getAwdNumber() {
		return awdNumber;
	}

	public String getCarAircondpref() {
		return carAircondpref;
	}

	public String getCarCatagory() {
		return carCatagory;
	}

	public String getCarClasspref() {
		return carClasspref;
	}

	public String getCarSize() {
		return carSize;
	}

	public String getCarTrans() {
		return carTrans;
	}

	public String getCarTranspref() {
		return carTranspref;
	}

	public String getCarTypepref() {
		return carTypepref;
	}

	public String getCcHolderName() {
		return ccHolderName;
	}

	public String getEchoToken() {
		return echoToken;
	}

	public String getEndActionString() {
		return endActionString;
	}

	public String getIataNumber() {
		return iataNumber;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getRateCatagory() {
		return rateCatagory;
	}

	public String getRateQualifier() {
		return rateQualifier;
	}

	public String getSecondaryActionCode() {
		return secondaryActionCode;
	}

	public String getStartActionString() {
		return startActionString;
	}

	public String getToCompany() {
		return ToCompany;
	}

	public String getVoucherName() {
		return voucherName;
	}

	public String getVoucherNumber() {
		return voucherNumber;
	}

	public String getWizardNumber() {
		return wizardNumber;
	}

	public void setAwdNumber(String string) {
		awdNumber = string;
	}

	public void setCarAircondpref(String string) {
		carAircondpref = string;
	}

	public void setCarCatagory(String string) {
		carCatagory = string;
	}

	public void setCarClasspref(String string) {
		carClasspref = string;
	}

	public void setCarSize(String string) {
		carSize = string;
	}

	public void setCarTrans(String string) {
		carTrans = string;
	}

	public void setCarTranspref(String string) {
		carTranspref = string;
	}

	public void setCarTypepref(String string) {
		carTypepref = string;
	}

	/**
	 * The holder name is emitted as <cc_holder_name>, between payment_type and iata_number, by
	 * BuildMessage only.
	 */
	public void setCcHolderName(String string) {
		ccHolderName = string;
	}

	public void setEchoToken(String string) {
		echoToken = string;
	}

	/**
	 * endActionString takes effect only when a build rebuilds actionString, that is, when
	 * ToCompany is non-empty. It must keep the closing </action> itself, since the builders append
	 * nothing after it.
	 */
	public void setEndActionString(String string) {
		endActionString = string;
	}

	public void setIataNumber(String string) {
		iataNumber = string;
	}

	public void setPaymentType(String string) {
		paymentType = string;
	}

	public void setRateCatagory(String string) {
		rateCatagory = string;
	}

	public void setRateQualifier(String string) {
		rateQualifier = string;
	}

	public void setSecondaryActionCode(String string) {
		secondaryActionCode = string;
	}

	/**
	 * Like endActionString, this prefix is used only in rebuilt blocks. Setting it does not change
	 * a default or previously stored actionString.
	 */
	public void setStartActionString(String string) {
		startActionString = string;
	}

	/**
	 * The value is read only at build time. BuildMessage uses it both to rebuild the action block
	 * and to pick the branch, while BuildMessageCCSafe uses it only for the action block.
	 */
	public void setToCompany(String string) {
		ToCompany = string;
	}

	public void setVoucherName(String string) {
		voucherName = string;
	}

	public void setVoucherNumber(String string) {
		voucherNumber = string;
	}

	public void setWizardNumber(String string) {
		wizardNumber = string;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String string) {
		firstName = string;
	}

	public String getDelivery_6() {
		return delivery_6;
	}

	/**
	 * Delivery and collection slots 6 to 8 are emitted in numeric order after slots 1 to 5, so
	 * delivery8 directly precedes delivery_remark1 and collection8 directly precedes
	 * collection_remark1.
	 */
	public void setDelivery_6(String string) {
		delivery_6 = string;
	}

	public String getDelivery_7() {
		return delivery_7;
	}

	public void setDelivery_7(String string) {
		delivery_7 = string;
	}

	public String getDelivery_8() {
		return delivery_8;
	}

	public void setDelivery_8(String string) {
		delivery_8 = string;
	}

	public String getCollection_6() {
		return collection_6;
	}

	public void setCollection_6(String string) {
		collection_6 = string;
	}

	public String getCollection_7() {
		return collection_7;
	}

	public void setCollection_7(String string) {
		collection_7 = string;
	}

	public String getCollection_8() {
		return collection_8;
	}

	public void setCollection_8(String string) {
		collection_8 = string;
	}

	public String getCollection_remark1() {
		return collection_remark1;
	}

	public void setCollection_remark1(String string) {
		collection_remark1 = string;
	}

	public String getCollection_remark2() {
		return collection_remark2;
	}

	public void setCollection_remark2(String string) {
		collection_remark2 = string;
	}

	public String getCollection_remark3() {
		return collection_remark3;
	}

	public void setCollection_remark3(String string) {
		collection_remark3 = string;
	}

	public String getDelivery_remark1() {
		return delivery_remark1;
	}

	public void setDelivery_remark1(String string) {
		delivery_remark1 = string;
	}

	public String getDelivery_remark2() {
		return delivery_remark2;
	}

	public void setDelivery_remark2(String string) {
		delivery_remark2 = string;
	}

	public String getDelivery_remark3() {
		return delivery_remark3;
	}

	public void setDelivery_remark3(String string) {
		delivery_remark3 = string;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * order_number and clubRedNumber are the last plain elements before the optional attributed
	 * start_flight and the closing </data>.
	 */
	public void setOrderNumber(String string) {
		orderNumber = string;
	}

	public String getAvisStartFlightAirline() {
		return avisStartFlightAirline;
	}

	public String getAvisStartFlightNumber() {
		return avisStartFlightNumber;
	}

	public String getClubRedNumber() {
		return clubRedNumber;
	}

	/**
	 * Setting this has no effect on the output unless setAvisStartFlightNumber also receives a
	 * non-null value. The pair then adds one extra start_flight element alongside any plain one
	 * from setStartFlight.
	 */
	public void setAvisStartFlightAirline(String string) {
		avisStartFlightAirline = string;
	}

	public void setAvisStartFlightNumber(String string) {
		avisStartFlightNumber = string;
	}

	public void setClubRedNumber(String string) {
		clubRedNumber = string;
	}

	public AgentObject getAgent() {
		return agent;
	}

	public void setAgent(AgentObject agent) {
		this.agent = agent;
	}

	public String getPassiveEntryPNR() {
		return passiveEntryPNR;
	}

	public void setPassiveEntryPNR(String string) {
		passiveEntryPNR = string;
	}

}
