/*
 * Turns a set of string fields into the text of an XML change-reservation message. Callers fill
 * the fields through the setters and then call BuildMessage. BuildMessage escapes each non-null
 * value, wraps it in its own element and joins the elements in a fixed order inside a data element
 * that follows an action element. ToCompany decides two things: whether the action element carries
 * a ToCompany child, and whether the output of the company details object is put in front.
 * BuildMessage writes both actionString and XMLString, so an instance keeps state from one build
 * to the next, and concurrent calls on one instance share it.
 */
package zalvedor.xml.request;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

/**
 * One mutable instance describes one message. The fields have package access, so code in the same
 * package can assign them directly without the setters; BuildMessage treats such values exactly
 * like set ones.
 */
public class ChangeReservationRequest
{
  /**
   * Holds the text from the last BuildMessage call and is also returned by it. It stays null until
   * the first build unless setXMLString assigns it, and every build overwrites it.
   */
  String XMLString = null;
  /**
   * The default equals startActionString followed by endActionString, so a build with no ToCompany
   * sends the same action element as one that rebuilds it without the ToCompany child.
   */
  String actionString = "<action><application>R</application><function>C</function></action>";
  /**
   * These two halves are used only when BuildMessage rebuilds the action with a ToCompany child.
   * Changing either one alters only that rebuilt element, not the default held in actionString.
   */
  String startActionString = "<action>";
  String endActionString = "<application>R</application><function>C</function></action>";
  /**
   * Null or empty leaves actionString untouched. Any other value, even a single space, adds a
   * ToCompany child. Only one exact, case-sensitive value also adds the company details prefix.
   */
  String ToCompany = null;
  /**
   * Each message field starts as null, and null means its element is left out. An empty string is
   * not null, so it still produces an empty element: a userID of "" gives "<user_id></user_id>".
   */
  String userID = null;
  String resID = null;
  String Title = null;
  String Initials = null;
  String firstName = null;
  String lastName = null;
  String startDay = null;
  String startMonth = null;
  String startYear = null;
  String startTime = null;
  String startFlight = null;
  String startLocation = null;
  String endDay = null;
  String endMonth = null;
  String endYear = null;
  String endTime = null;
  String endFlight = null;
  String endLocation = null;
  String contactNo = null;
  String delivery_1 = null;
  String delivery_2 = null;
  String delivery_3 = null;
  String delivery_4 = null;
  String delivery_5 = null;
  String collection_1 = null;
  String collection_2 = null;
  String collection_3 = null;
  String collection_4 = null;
  String collection_5 = null;
  String waiverTw = null;
  String waiverPai = null;
  String waiverCdw = null;
  /**
   * The card fields are copied into the message like every other field, with escaping only. There
   * is no trimming or format check, so a ccNo of " 12 " is sent as "<cc_no> 12 </cc_no>".
   */
  String ccType = null;
  String ccNo = null;
  String ccExpiry = null;
  String ccCvv = null;
  String additional_1 = null;
  String additional_2 = null;
  String additional_3 = null;
  String additional_4 = null;
  String additional_5 = null;
  String Email = null;
  String costCenter = null;
  String refNo = null;
  String promoCode = null;
  String carType = null;
  String loyaltyPrgm = null;
  String loyaltyNo = null;
  String renterID = null;
  String renterNo = null;
  String comments_1 = null;
  String comments_2 = null;
  String upnNumber = null;
  String paymentType = null;
  String ccHolderName = null;
  String iataNumber = null;
  String rateCatagory = null;
  String rateQualifier = null;
  String secondaryActionCode = null;
  String awdNumber = null;
  String echoToken = null;
  String wizardNumber = null;
  String voucherName = null;
  String voucherNumber = null;
  String orderNumber = null;
  String carCatagory = null;
  String carSize = null;
  String carTrans = null;
  String carTypepref = null;
  String carClasspref = null;
  String carAircondpref = null;
  String carTranspref = null;
    private AgentObject agent;
    private String passiveEntryPNR;

  /**
   * Builds the message in three steps: possibly rebuild the action element, turn each set field
   * into its element string, then concatenate everything in one fixed order. coDetObj is
   * dereferenced only on the prefix branch, so on the other branch its value is never read. Each
   * call recomputes every element from the current fields, so calling it twice without changes
   * gives the same text.
   */
  public String BuildMessage(CompanyDetails coDetObj) {
	  		// After a build with a non-empty ToCompany, setting ToCompany to null or "" does not
	  		// restore the default action. The stored action, still carrying the old ToCompany
	  		// child, is reused until setActionString replaces it.
	  		if (ToCompany != null && !(ToCompany.equals(""))){
	  			// The result is written back into the field, not a local. After this,
	  			// getActionString returns it and later calls start from it. Any value given
	  			// through setActionString is dropped whenever ToCompany is non-empty. For example,
	  			// a ToCompany of "X&Y" gives
	  			// "<action><ToCompany>X&amp;Y</ToCompany><application>R</application><function>C</function></action>".
	  			actionString = startActionString+"<ToCompany>"+escapeXml(ToCompany)+"</ToCompany>"+endActionString;
	  		}	

// Each element is only emitted when its value has been set
			String user_id = "" ;							
		    // Each local starts as "", so a field that is not set adds nothing to the
		    // concatenation below and leaves no empty tag behind.
		    String res_id = "" ;
		    String title = "" ;
		    String initials = "" ;
		    String first_name = "" ;
		    String last_name = "" ;
		    String start_day = "" ;
		    String start_month = "";
		    String start_year = "" ;
		    String start_time = "" ;
		    String start_flight = "";
		    String start_location = "";
		    String end_day = "" ;
		    String end_month = "" ;
		    String end_year = "";
		    String end_time = "" ;
		    String end_flight = "" ;
		    String end_location = "" ;
		    String contact_no = "" ;
		    String delivery1 = "" ;
		    String delivery2 = "" ;
		    String delivery3 = "";
		    String delivery4 = "";
		    String delivery5 = "";
		    String collection1 = "";
		    String collection2 = "";
		    String collection3 = "";
		    String collection4 = "";
		    String collection5 = "";
		    String waiver_tw = "";
		    String waiver_pai = "";
		    String waiver_cdw = "";
		    String cc_type = "" ;
		    String cc_no = "" ;
		    String cc_expiry = "" ;
		    String cc_cvv = "";
		    String additional1 = "";
		    String additional2 = "";
		    String additional3 = "";
		    String additional4 = "";
		    String additional5 = "";
		    String email = "";
		    String cost_center = "" ;
		    String ref_no = "" ;
		    String promo_code = "" ;
		    String car_type = "" ;
		    String loyalty_prgm = "" ;
		    String loyalty_no = "" ;
		    String renter_id = "";
		    String renter_no = "";
		    String comments1 = "";
		    String comments2 = "";
		    String upn_number = "";
		    String payment_type = "" ;
		    String cc_holder_name = "";
		    String iata_number = "";
		    String rate_catagory = "";
		    String rate_qualifier = "";
		    String secondary_action_code = "";
		    String awd_number = "";
		    String echo_token = "" ;
		    String wizard_number = "" ;
		    String voucher_name = "";
		    String voucher_number = "";
		    String order_number = "";
		    String car_catagory = "";
		    String car_size = "";
		    String car_trans = "";
		    String car_typepref = "" ;
		    String car_classpref = "";
		    String car_aircondpref = "";
		    String car_transpref = "";
		    
		    
		    // These are separate if statements, not an else-if chain. Every field is tested on its
		    // own, and a null in one field does not skip the fields after it. The null test also
		    // keeps escapeXml from being called with null, which would throw.
		    if( userID != null ){
		    	user_id = "<user_id>" + escapeXml(userID) + "</user_id>";
		    }if ( resID != null ){
		    	res_id = "<res_id>" + escapeXml(resID) + "</res_id>";
		    }if(Title != null){
		    	title = "<title>" + escapeXml(Title) + "</title>";
		    }if(Initials != null ) {
		    	initials = "<initials>" + escapeXml(Initials) + "</initials>";
		    }if(firstName != null ){
		    	first_name = "<first_name>" + escapeXml(firstName) + "</first_name>";
		    }if(lastName != null ){
		    	last_name = "<last_name>" + escapeXml(lastName) + "</last_name>";
		    }if(startDay != null ){
		    	start_day = "<start_day>" + escapeXml(startDay) + "</start_day>";
		    }if(startMonth != null ){
		    	start_month = "<start_month>" + escapeXml(startMonth) + "</start_month>";
		    }if(startYear != null ){
		    	start_year = "<start_year>" + escapeXml(startYear) + "</start_year>";
		    }if(startTime != null ){
		    	start_time = "<start_time>" + escapeXml(startTime) + "</start_time>";
		    }if(startFlight != null ){
		    	start_flight = "<start_flight>" + escapeXml(startFlight) + "</start_flight>";
		    }if(startLocation != null ){
		    	start_location = "<start_location>" + escapeXml(startLocation) + "</start_location>";
		    }if(endDay != null ){
		    	end_day = "<end_day>" + escapeXml(endDay) + "</end_day>";
		    }if(endMonth != null ){
		    	end_month = "<end_month>" + escapeXml(endMonth) + "</end_month>";
		    }if(endYear != null ){
		    	end_year = "<end_year>" + escapeXml(endYear) + "</end_year>";
		    }if(endTime != null) { 
		    	end_time = "<end_time>" + escapeXml(endTime) + "</end_time>";
		    }if ( endFlight != null ) {
		    	end_flight = "<end_flight>" + escapeXml(endFlight) + "</end_flight>";
		    }if ( endLocation != null ){
		    	end_location = "<end_location>" + escapeXml(endLocation) + "</end_location>";
		    }if ( contactNo != null ){
		    	contact_no = "<contact_no>" + escapeXml(contactNo) + "</contact_no>";
		    }if ( delivery_1 != null ){
		    	delivery1 = "<delivery1>" + escapeXml(delivery_1) + "</delivery1>";
		    }if ( delivery_2 != null ){
		    	delivery2 = "<delivery2>" + escapeXml(delivery_2) + "</delivery2>";
		    }if ( delivery_3 != null ){
		    	delivery3 = "<delivery3>" + escapeXml(delivery_3) + "</delivery3>";
		    }if ( delivery_4 != null ){
		    	delivery4 = "<delivery4>" + escapeXml(delivery_4) + "</delivery4>";
		    }if ( delivery_5 != null ){
		    	delivery5 = "<delivery5>" + escapeXml(delivery_5) + "</delivery5>";
		    }if ( collection_1 != null ){
		    	collection1 = "<collection1>" + escapeXml(collection_1) + "</collection1>";
		    }if ( collection_2 != null ){
		    	collection2 = "<collection2>" + escapeXml(collection_2) + "</collection2>";
		    }if ( collection_3 != null ){
		    	collection3 = "<collection3>" + escapeXml(collection_3) + "</collection3>";
		    }if ( collection_4 != null ){
		    	collection4 = "<collection4>" + escapeXml(collection_4) + "</collection4>";
		    }if ( collection_5 != null ){
		    	collection5 = "<collection5>" + escapeXml(collection_5) + "</collection5>";
		    }if ( waiverTw != null ){
		    	waiver_tw = "<waiver_tw>" + escapeXml(waiverTw) + "</waiver_tw>";
		    }if ( waiverPai != null ){
		    	waiver_pai = "<waiver_pai>" + escapeXml(waiverPai) + "</waiver_pai>";
		    }if ( waiverCdw != null ){
		    	waiver_cdw = "<waiver_cdw>" + escapeXml(waiverCdw) + "</waiver_cdw>";
		    }if ( ccType != null ){
		    	cc_type = "<cc_type>" + escapeXml(ccType) + "</cc_type>";
		    }if ( ccNo != null ){
		    	cc_no = "<cc_no>" + escapeXml(ccNo) + "</cc_no>";
		    }if ( ccExpiry != null ){
		    	cc_expiry = "<cc_expiry>" + escapeXml(ccExpiry) + "</cc_expiry>";
		    }if ( ccCvv != null ){
		    	cc_cvv = "<cc_cvv>" + escapeXml(ccCvv) + "</cc_cvv>";
		    }if ( additional_1 != null ){
		    	additional1 = "<additional1>" + escapeXml(additional_1) + "</additional1>";
		    }if ( additional_2 != null ){
		    	additional2 = "<additional2>" + escapeXml(additional_2) + "</additional2>";
		    }if ( additional_3 != null ){
		    	additional3 = "<additional3>" + escapeXml(additional_3) + "</additional3>";
		    }if ( additional_4 != null ){
		    	additional4 = "<additional4>" + escapeXml(additional_4) + "</additional4>";
		    }if ( additional_5 != null ){
		    	additional5 = "<additional5>" + escapeXml(additional_5) + "</additional5>";
		    }if ( Email != null ){
		    	email = "<email>" + escapeXml(Email) + "</email>";
		    }if ( costCenter != null ){
		    	cost_center = "<cost_center>" + escapeXml(costCenter) + "</cost_center>";
		    }if ( refNo != null ){
		    	ref_no = "<ref_no>" + escapeXml(refNo) + "</ref_no>";
		    }if ( promoCode != null ){
		    	promo_code = "<promo_code>" + escapeXml(promoCode) + "</promo_code>";
		    }if ( carType != null ){
		    	car_type = "<car_type>" + escapeXml(carType) + "</car_type>";
		    }if ( loyaltyPrgm != null ){
		    	loyalty_prgm = "<loyalty_prgm>" + escapeXml(loyaltyPrgm) + "</loyalty_prgm>";
		    }if ( loyaltyNo != null ){
		    	loyalty_no = "<loyalty_no>" + escapeXml(loyaltyNo) + "</loyalty_no>";
		    }if ( renterID != null ){
		    	renter_id = "<renter_id>" +	escapeXml(renterID) + "</renter_id>";
		    }if ( renterNo != null ) {
		    	renter_no = "<renter_no>" + escapeXml(renterNo) + "</renter_no>";
		    }if ( comments_1 != null ) {
		    	comments1 = "<comments1>" + escapeXml(comments_1) + "</comments1>";
		    }if ( comments_2 != null ){
		    	comments2 = "<comments2>" + escapeXml(comments_2) + "</comments2>";
		    }if ( upnNumber != null ){
		    	upn_number = "<upn_number>" + escapeXml(upnNumber) + "</upn_number>";
		    }if ( paymentType != null ){
		    	payment_type = "<payment_type>" + escapeXml(paymentType) + "</payment_type>";
			}if( ccHolderName != null ) {
				cc_holder_name = "<cc_holder_name>" + escapeXml(ccHolderName) + "</cc_holder_name>";
			}if( iataNumber != null ){
				iata_number = "<iata_number>" + escapeXml(iataNumber) + "</iata_number>";
			}if( rateCatagory != null ){
				rate_catagory = "<rate_catagory>" + escapeXml(rateCatagory) + "</rate_catagory>";
			}if( rateQualifier != null ){
				rate_qualifier = "<rate_qualifier>" + escapeXml(rateQualifier) + "</rate_qualifier>";
			}if( secondaryActionCode != null ){
				secondary_action_code = "<secondary_action_code>" + escapeXml(secondaryActionCode) + "</secondary_action_code>";
			}if( awdNumber != null ){
				awd_number = "<awd_number>" + escapeXml(awdNumber) + "</awd_number>";
			}if( echoToken != null ){
				echo_token = "<echo_token>" + escapeXml(echoToken) + "</echo_token>";
			}if( wizardNumber != null ){
				wizard_number = "<wizard_number>" + escapeXml(wizardNumber)+ "</wizard_number>";
			}if( voucherName != null ){
				voucher_name = "<voucher_name>" + escapeXml(voucherName) + "</voucher_name>";
			}if( voucherNumber != null ){
				voucher_number = "<voucher_number>" + escapeXml(voucherNumber) + "</voucher_number>";
			}if( carCatagory != null ){
					car_catagory = "<car_catagory>" + escapeXml(carCatagory) + "</car_catagory>";
		    }if( carSize != null ){
					car_size = "<car_size>" + escapeXml(carSize) + "</car_size>";
			}if( carTrans != null ){
					car_trans = "<car_trans>" + escapeXml(carTrans) + "</car_trans>";
			}if( carTypepref != null ){
					car_typepref = "<car_typepref>" + escapeXml(carTypepref) + "</car_typepref>";
			}if( carClasspref != null ){
					car_classpref = "<car_classpref>" + escapeXml(carClasspref) + "</car_classpref>";
			}if( carAircondpref != null ){
					car_aircondpref = "<car_aircondpref>" + escapeXml(carAircondpref) + "</car_aircondpref>";
			}if( carTranspref != null ){
					car_transpref = "<car_transpref>" + escapeXml(carTranspref) + "</car_transpref>";
			}if(orderNumber!=null){
				order_number = "<order_number>"+escapeXml(orderNumber)+"</order_number>";
			}
	  		// Uses equals, so the match is exact and case-sensitive: a value that differs only in
	  		// letter case takes the else branch. A null ToCompany also takes the else branch,
	  		// because the null test comes first and no exception is thrown.
	  		if( ToCompany != null && ToCompany.equals("Avis") ){
				// The layout is the buildXML() result, then the action element, then one data
				// element. No root element encloses the three. A new field needs a local, a null
				// check and a place in this concatenation and in the one in the else branch; the
				// two lists must stay identical.
				XMLString = coDetObj.buildXML() +actionString+"<data>"+user_id+res_id+title+initials+first_name+last_name+start_day+start_month+start_year+start_time+start_flight+start_location+end_day+end_month+end_year+end_time+end_flight+end_location+contact_no+delivery1+delivery2+delivery3+delivery4+delivery5+collection1+collection2+collection3+collection4+collection5+waiver_tw+waiver_pai+waiver_cdw+cc_type+cc_no+cc_expiry+cc_cvv+additional1+additional2+additional3+additional4+additional5+email+cost_center+ref_no+promo_code+car_type+loyalty_prgm+loyalty_no+renter_id+renter_no+comments1+comments2+upn_number+payment_type+cc_holder_name+iata_number+rate_catagory+rate_qualifier+secondary_action_code+awd_number+echo_token+wizard_number+voucher_name+voucher_number+car_catagory+car_size+car_trans+car_typepref+car_classpref+car_aircondpref+car_transpref+order_number+"</data>";
	  		}else{
				// Same data section without the prefix. With only userID "u1" and resID "9" set
				// and ToCompany null, the result is
				// "<action><application>R</application><function>C</function></action><data><user_id>u1</user_id><res_id>9</res_id></data>".
				// With no fields set, the data part is just "<data></data>".
				XMLString = actionString+"<data>"+user_id+res_id+title+initials+first_name+last_name+start_day+start_month+start_year+start_time+start_flight+start_location+end_day+end_month+end_year+end_time+end_flight+end_location+contact_no+delivery1+delivery2+delivery3+delivery4+delivery5+collection1+collection2+collection3+collection4+collection5+waiver_tw+waiver_pai+waiver_cdw+cc_type+cc_no+cc_expiry+cc_cvv+additional1+additional2+additional3+additional4+additional5+email+cost_center+ref_no+promo_code+car_type+loyalty_prgm+loyalty_no+renter_id+renter_no+comments1+comments2+upn_number+payment_type+cc_holder_name+iata_number+rate_catagory+rate_qualifier+secondary_action_code+awd_number+echo_token+wizard_number+voucher_name+voucher_number+car_catagory+car_size+car_trans+car_typepref+car_classpref+car_aircondpref+car_transpref+order_number+"</data>";
	  		}
			// The same string is also kept in XMLString, so getXMLString returns it until the next
			// build or a setXMLString call.
			return XMLString;
	}

	/**
	 * Replaces the five characters that are special in XML with their predefined entities. Every
	 * other character, including control characters, is copied unchanged. For example, "Tom &
	 * 'Ann' <2>" becomes "Tom &amp; &apos;Ann&apos; &lt;2&gt;". The argument must not be null,
	 * because value.length() is called on it first. An empty string returns an empty string.
	 */
	private static String escapeXml(String value) {
		// The builder starts sized to the input length. It grows by itself when an entity makes
		// the output longer than that.
		StringBuilder sb = new StringBuilder(value.length());
		// Walks UTF-16 code units one at a time. A character outside the basic plane arrives as
		// two surrogate units; neither matches a case, so both are copied in order and the
		// character survives whole.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// The ampersand has its own case and each character is handled once. Because of that,
			// an input that already contains "&amp;" becomes "&amp;amp;". Text is never treated as
			// already escaped.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the default, the last value passed to setActionString, or the action built during
	 * the last BuildMessage with a non-empty ToCompany, whichever was assigned most recently.
	 */
	public String getActionString() {
		return actionString;
	}
	/**
	 * The getters return each value exactly as it was stored, unescaped. The escaped form exists
	 * only inside the built message.
	 */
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
	public String getResID() {
		return resID;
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
	 * Returns null before the first BuildMessage call unless setXMLString has been used.
	 */
	public String getXMLString() {
		return XMLString;
	}

	/**
	 * A value set here is used only while ToCompany is null or empty at build time. It is inserted
	 * without escaping, so it must already be well-formed XML.
	 */
	public void setActionString(String value) {
		actionString = value;
	}
	/**
	 * The setters store the value as given. Escaping happens at build time, so text should be
	 * passed raw: a value already holding "&amp;" would come out as "&amp;amp;". Passing null
	 * removes that field's element from the next message.
	 */
	public void setAdditional_1(String value) {
		additional_1 = value;
	}
	public void setAdditional_2(String value) {
		additional_2 = value;
	}
	public void setAdditional_3(String value) {
		additional_3 = value;
	}
	public void setAdditional_4(String value) {
		additional_4 = value;
	}
	public void setAdditional_5(String value) {
		additional_5 = value;
	}
	public void setCarType(String value) {
		carType = value;
	}
	public void setCcCvv(String value) {
		ccCvv = value;
	}
	public void setCcExpiry(String value) {
		ccExpiry = value;
	}
	public void setCcNo(String value) {
		ccNo = value;
	}
	public void setCcType(String value) {
		ccType = value;
	}
	public void setCollection_1(String value) {
		collection_1 = value;
	}
	public void setCollection_2(String value) {
		collection_2 = value;
	}
	public void setCollection_3(String value) {
		collection_3 = value;
	}
	public void setCollection_4(String value) {
		collection_4 = value;
	}
	public void setCollection_5(String value) {
		collection_5 = value;
	}
	public void setComments_1(String value) {
		comments_1 = value;
	}
	public void setComments_2(String value) {
		comments_2 = value;
	}
	public void setContactNo(String value) {
		contactNo = value;
	}
	public void setCostCenter(String value) {
		costCenter = value;
	}
	public void setDelivery_1(String value) {
		delivery_1 = value;
	}
	public void setDelivery_2(String value) {
		delivery_2 = value;
	}
	public void setDelivery_3(String value) {
		delivery_3 = value;
	}
	public void setDelivery_4(String value) {
		delivery_4 = value;
	}
	public void setDelivery_5(String value) {
		delivery_5 = value;
	}
	public void setEmail(String value) {
		Email = value;
	}
	public void setEndDay(String value) {
		endDay = value;
	}
	public void setEndFlight(String value) {
		endFlight = value;
	}
	public void setEndLocation(String value) {
		endLocation = value;
	}
	public void setEndMonth(String value) {
		endMonth = value;
	}
	public void setEndTime(String value) {
		endTime = value;
	}
	public void setEndYear(String value) {
		endYear = value;
	}
	public void setInitials(String value) {
		Initials = value;
	}
	public void setLastName(String value) {
		lastName = value;
	}
	public void setLoyaltyNo(String value) {
		loyaltyNo = value;
	}
	public void setLoyaltyPrgm(String value) {
		loyaltyPrgm = value;
	}
	public void setPromoCode(String value) {
		promoCode = value;
	}
	public void setRefNo(String value) {
		refNo = value;
	}
	public void setRenterID(String value) {
		renterID = value;
	}
	public void setRenterNo(String value) {
		renterNo = value;
	}
	public void setResID(String value) {
		resID = value;
	}
	public void setStartDay(String value) {
		startDay = value;
	}
	public void setStartFlight(String value) {
		startFlight = value;
	}
	public void setStartLocation(String value) {
		startLocation = value;
	}
	public void setStartMonth(String value) {
		startMonth = value;
	}
	public void setStartTime(String value) {
		startTime = value;
	}
	public void setStartYear(String value) {
		startYear = value;
	}
	public void setTitle(String value) {
		Title = value;
	}
	public void setUpnNumber(String value) {
		upnNumber = value;
	}
	public void setUserID(String value) {
		userID = value;
	}
	public void setWaiverCdw(String value) {
		waiverCdw = value;
	}
	public void setWaiverPai(String value) {
		waiverPai = value;
	}
	public void setWaiverTw(String value) {
		waiverTw = value;
	}
	/**
	 * The next BuildMessage call overwrites whatever is stored here.
	 */
	public void setXMLString(String value) {
		XMLString = value;
	}
	/**
	 * These accessors cover the fields in the later part of the message, such as the rate, voucher
	 * and car preference fields. They behave like the ones above, storing and returning values
	 * unchanged.
	 */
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

	/**
	 * Returns the tail that BuildMessage appends after the ToCompany child when it rebuilds the
	 * action element.
	 */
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

	/**
	 * Returns the opening part that BuildMessage puts before the ToCompany child.
	 */
	public String getStartActionString() {
		return startActionString;
	}

	/**
	 * Returns ToCompany as stored. BuildMessage escapes it only inside the action element it
	 * builds.
	 */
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

	public void setAwdNumber(String value) {
		awdNumber = value;
	}

	public void setCarAircondpref(String value) {
		carAircondpref = value;
	}

	public void setCarCatagory(String value) {
		carCatagory = value;
	}

	public void setCarClasspref(String value) {
		carClasspref = value;
	}

	public void setCarSize(String value) {
		carSize = value;
	}

	public void setCarTrans(String value) {
		carTrans = value;
	}

	public void setCarTranspref(String value) {
		carTranspref = value;
	}

	public void setCarTypepref(String value) {
		carTypepref = value;
	}

	public void setCcHolderName(String value) {
		ccHolderName = value;
	}

	public void setEchoToken(String value) {
		echoToken = value;
	}

	/**
	 * Takes effect only on builds where ToCompany is non-empty. It is joined without escaping, so
	 * it must close the action element itself: a tail of "</action>" alone gives
	 * "<action><ToCompany>...</ToCompany></action>".
	 */
	public void setEndActionString(String value) {
		endActionString = value;
	}

	public void setIataNumber(String value) {
		iataNumber = value;
	}

	public void setPaymentType(String value) {
		paymentType = value;
	}

	public void setRateCatagory(String value) {
		rateCatagory = value;
	}

	public void setRateQualifier(String value) {
		rateQualifier = value;
	}

	public void setSecondaryActionCode(String value) {
		secondaryActionCode = value;
	}

	/**
	 * Like the tail setter, this is used only when ToCompany is non-empty and is inserted without
	 * escaping.
	 */
	public void setStartActionString(String value) {
		startActionString = value;
	}

	/**
	 * Changing this value can change both the action element and whether a company details prefix
	 * is added on the next build. Clearing it later does not undo an action element that was
	 * already rebuilt.
	 */
	public void setToCompany(String value) {
		ToCompany = value;
	}

	public void setVoucherName(String value) {
		voucherName = value;
	}

	public void setVoucherNumber(String value) {
		voucherNumber = value;
	}

	public void setWizardNumber(String value) {
		wizardNumber = value;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String value) {
		firstName = value;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	/**
	 * orderNumber ends up as the last element inside the data element whenever it is non-null.
	 */
	public void setOrderNumber(String value) {
		orderNumber = value;
	}
	public AgentObject getAgent() {
		return agent;
	}

	public String getPassiveEntryPNR() {
		return passiveEntryPNR;
	}

	public void setAgent(AgentObject agent) {
		this.agent = agent;
	}

	public void setPassiveEntryPNR(String value) {
		passiveEntryPNR = value;
	}
}
