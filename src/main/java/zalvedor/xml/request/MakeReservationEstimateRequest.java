/*
 * Builds the XML request body for a reservation estimate from about fifty optional string fields
 * that callers fill through setters. BuildMessage turns each non-null field into an element
 * holding its escaped value and skips each null field. It joins the elements in a fixed order
 * inside <data>, placed after the action block. When ToCompany matches the literal checked in
 * BuildMessage, the output of the CompanyDetails argument's buildXML is placed first. The result
 * is stored in XMLString as well as returned, so setters must run before BuildMessage, and later
 * setter calls do not change the stored string until BuildMessage runs again.
 */
package zalvedor.xml.request;

import org.apache.log4j.Logger;

import utility.dataobjects.CompanyDetails;

public class MakeReservationEstimateRequest {
    /**
     * Used only by setLoyaltyNo; no other method in the class writes to the log.
     */
    Logger logger = Logger.getLogger(MakeReservationEstimateRequest.class);
    /**
     * Chooses the output form in BuildMessage. Null, or any value other than the one compared
     * there, gives the message without the company header. The comparison uses equals, so it is
     * case-sensitive.
     */
    String ToCompany = null;
	/**
	 * Holds the last message built by BuildMessage, or the value last passed to setXMLString,
	 * whichever came later. It is null before either is called.
	 */
	String XMLString = null;
	/**
	 * Fixed action block that opens every message, ahead of <data>. setActionString can replace
	 * it, and BuildMessage inserts the replacement verbatim, without escaping.
	 */
	String actionString = "<action><application>R</application><function>T</function></action>";
	/**
	 * Every request field starts null, and null means BuildMessage leaves its element out
	 * entirely. An empty string is not the same: setTitle("") yields "<title></title>".
	 */
	String userID = null;
	String Title = null;
	String Initials = null;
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

	/**
	 * Leaves every field at its declared default, so a fresh instance builds a message containing
	 * only the action block and an empty <data></data> element.
	 */
	public MakeReservationEstimateRequest() {
		super();
	}

	/**
	 * Returns the request XML and also stores it in XMLString, overwriting any earlier value. Each
	 * field is read at call time, so the result reflects the setters called up to that point. The
	 * element order in the output is fixed by the concatenation below, not by the order in which
	 * setters were called.
	 */
	public String BuildMessage(CompanyDetails coDetObj) {

		// Each fragment starts as an empty string, so a field that is left null adds nothing to
		// the concatenation rather than the text "null".
		String user_id = "";
		String title = "";
		String initials = "";
		String last_name = "";
		String renter_id = "";
		String renter_no = "";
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
		String collection1 = "";
		String collection2 = "";
		String collection3 = "";
		String collection4 = "";
		String collection5 = "";
		String waiver_tw = "";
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
		String comments1 = "";
		String comments2 = "";
		String upn_number = "";

		// Each field value is escaped before it is wrapped, so markup in the data cannot break the
		// structure. For example, userID "a<b" becomes "<user_id>a&lt;b</user_id>". Element names
		// are spelled out per field and do not always match the Java field names; renterID, for
		// instance, maps to <renter_id>.
		if (this.userID != null)
			user_id = "<user_id>" + escapeXml(this.userID) + "</user_id>";
		if (this.Title != null)
			title = "<title>" + escapeXml(this.Title) + "</title>";
		if (this.Initials != null)
			initials = "<initials>" + escapeXml(this.Initials) + "</initials>";
		if (this.lastName != null)
			last_name = "<last_name>" + escapeXml(this.lastName) + "</last_name>";
		if (this.renterID != null)
			renter_id = "<renter_id>" + escapeXml(this.renterID) + "</renter_id>";
		if (this.renterNo != null)
			renter_no = "<renter_no>" + escapeXml(this.renterNo) + "</renter_no>";
		if (this.startDay != null)
			start_day = "<start_day>" + escapeXml(this.startDay) + "</start_day>";
		if (this.startMonth != null)
			start_month = "<start_month>" + escapeXml(this.startMonth) + "</start_month>";
		if (this.startYear != null)
			start_year = "<start_year>" + escapeXml(this.startYear) + "</start_year>";
		if (this.startTime != null)
			start_time = "<start_time>" + escapeXml(this.startTime) + "</start_time>";
		if (this.startFlight != null)
			start_flight = "<start_flight>" + escapeXml(this.startFlight) + "</start_flight>";
		if (this.startLocation != null)
			start_location = "<start_location>" + escapeXml(this.startLocation) + "</start_location>";
		if (this.endDay != null)
			end_day = "<end_day>" + escapeXml(this.endDay) + "</end_day>";
		if (this.endMonth != null)
			end_month = "<end_month>" + escapeXml(this.endMonth) + "</end_month>";
		if (this.endYear != null)
			end_year = "<end_year>" + escapeXml(this.endYear) + "</end_year>";
		if (this.endTime != null)
			end_time = "<end_time>" + escapeXml(this.endTime) + "</end_time>";
		if (this.endFlight != null)
			end_flight = "<end_flight>" + escapeXml(this.endFlight) + "</end_flight>";
		if (this.endLocation != null)
			end_location = "<end_location>" + escapeXml(this.endLocation) + "</end_location>";
		if (this.contactNo != null)
			contact_no = "<contact_no>" + escapeXml(this.contactNo) + "</contact_no>";
		// The five numbered delivery, collection and additional slots are checked independently. A
		// gap is kept as a gap: if delivery_2 is null and delivery_3 is set, the output holds
		// <delivery3> with no <delivery2> before it.
		if (this.delivery_1 != null)
			delivery1 = "<delivery1>" + escapeXml(this.delivery_1) + "</delivery1>";
		if (this.delivery_2 != null)
			delivery2 = "<delivery2>" + escapeXml(this.delivery_2) + "</delivery2>";
		if (this.delivery_3 != null)
			delivery3 = "<delivery3>" + escapeXml(this.delivery_3) + "</delivery3>";
		if (this.delivery_4 != null)
			delivery4 = "<delivery4>" + escapeXml(this.delivery_4) + "</delivery4>";
		if (this.delivery_5 != null)
			delivery5 = "<delivery5>" + escapeXml(this.delivery_5) + "</delivery5>";
		if (this.collection_1 != null)
			collection1 = "<collection1>" + escapeXml(this.collection_1) + "</collection1>";
		if (this.collection_2 != null)
			collection2 = "<collection2>" + escapeXml(this.collection_2) + "</collection2>";
		if (this.collection_3 != null)
			collection3 = "<collection3>" + escapeXml(this.collection_3) + "</collection3>";
		if (this.collection_4 != null)
			collection4 = "<collection4>" + escapeXml(this.collection_4) + "</collection4>";
		if (this.collection_5 != null)
			collection5 = "<collection5>" + escapeXml(this.collection_5) + "</collection5>";
		if (this.waiverTw != null)
			waiver_tw = "<waiver_tw>" + escapeXml(this.waiverTw) + "</waiver_tw>";
		if (this.waiverPai != null)
			waiver_pai = "<waiver_pai>" + escapeXml(this.waiverPai) + "</waiver_pai>";
		if (this.waiverCdw != null)
			waiver_cdw = "<waiver_cdw>" + escapeXml(this.waiverCdw) + "</waiver_cdw>";
		// The card fields pass through the same escaping and are emitted exactly as they were set,
		// with no masking or formatting.
		if (this.ccType != null)
			cc_type = "<cc_type>" + escapeXml(this.ccType) + "</cc_type>";
		if (this.ccNo != null)
			cc_no = "<cc_no>" + escapeXml(this.ccNo) + "</cc_no>";
		if (this.ccExpiry != null)
			cc_expiry = "<cc_expiry>" + escapeXml(this.ccExpiry) + "</cc_expiry>";
		if (this.ccCvv != null)
			cc_cvv = "<cc_cvv>" + escapeXml(this.ccCvv) + "</cc_cvv>";
		if (this.additional_1 != null)
			additional1 = "<additional1>" + escapeXml(this.additional_1) + "</additional1>";
		if (this.additional_2 != null)
			additional2 = "<additional2>" + escapeXml(this.additional_2) + "</additional2>";
		if (this.additional_3 != null)
			additional3 = "<additional3>" + escapeXml(this.additional_3) + "</additional3>";
		if (this.additional_4 != null)
			additional4 = "<additional4>" + escapeXml(this.additional_4) + "</additional4>";
		if (this.additional_5 != null)
			additional5 = "<additional5>" + escapeXml(this.additional_5) + "</additional5>";
		if (this.Email != null)
			email = "<email>" + escapeXml(this.Email) + "</email>";
		if (this.costCenter != null)
			cost_center = "<cost_center>" + escapeXml(this.costCenter) + "</cost_center>";
		if (this.refNo != null)
			ref_no = "<ref_no>" + escapeXml(this.refNo) + "</ref_no>";
		if (this.promoCode != null)
			promo_code = "<promo_code>" + escapeXml(this.promoCode) + "</promo_code>";
		if (this.carType != null)
			car_type = "<car_type>" + escapeXml(this.carType) + "</car_type>";
		if (this.loyaltyPrgm != null)
			loyalty_prgm = "<loyalty_prgm>" + escapeXml(this.loyaltyPrgm) + "</loyalty_prgm>";
		if (this.loyaltyNo != null)
			loyalty_no = "<loyalty_no>" + escapeXml(this.loyaltyNo) + "</loyalty_no>";
		if (this.comments_1 != null)
			comments1 = "<comments1>" + escapeXml(this.comments_1) + "</comments1>";
		if (this.comments_2 != null)
			comments2 = "<comments2>" + escapeXml(this.comments_2) + "</comments2>";
		if (this.upnNumber != null)
			upn_number = "<upn_number>" + escapeXml(this.upnNumber) + "</upn_number>";
		
		// The null test comes first so that equals is never called on a null ToCompany.
		if(this.ToCompany != null && this.ToCompany.equals("Avis"))
		{
		    // This branch calls buildXML on coDetObj, so coDetObj must be non-null here. Its
		    // output comes before the action block and is not escaped. The fragment order after
		    // <data> is the same as in the other branch.
		    XMLString = coDetObj.buildXML()
					+ actionString
					+ "<data>" + user_id
					+ title
					+ initials
					+ last_name
					+ renter_id
					+ renter_no
					+ start_day
					+ start_month
					+ start_year
					+ start_time
					+ start_flight
					+ start_location
					+ end_day
					+ end_month
					+ end_year
					+ end_time
					+ end_flight
					+ end_location
					+ contact_no
					+ delivery1
					+ delivery2
					+ delivery3
					+ delivery4
					+ delivery5
					+ collection1
					+ collection2
					+ collection3
					+ collection4
					+ collection5
					+ waiver_tw
					+ waiver_pai
					+ waiver_cdw
					+ cc_type
					+ cc_no
					+ cc_expiry
					+ cc_cvv
					+ additional1
					+ additional2
					+ additional3
					+ additional4
					+ additional5
					+ email
					+ cost_center
					+ ref_no
					+ promo_code
					+ car_type
					+ loyalty_prgm
					+ loyalty_no
					+ comments1
					+ comments2
					+ upn_number
					+ "</data>";		    
		} else {
	    // Without the company header, the message is the action block followed by <data>. coDetObj
	    // is not read in this branch, so a null argument is accepted.
	    XMLString = actionString
				+ "<data>" + user_id
				+ title
				+ initials
				+ last_name
				+ renter_id
				+ renter_no
				+ start_day
				+ start_month
				+ start_year
				+ start_time
				+ start_flight
				+ start_location
				+ end_day
				+ end_month
				+ end_year
				+ end_time
				+ end_flight
				+ end_location
				+ contact_no
				+ delivery1
				+ delivery2
				+ delivery3
				+ delivery4
				+ delivery5
				+ collection1
				+ collection2
				+ collection3
				+ collection4
				+ collection5
				+ waiver_tw
				+ waiver_pai
				+ waiver_cdw
				+ cc_type
				+ cc_no
				+ cc_expiry
				+ cc_cvv
				+ additional1
				+ additional2
				+ additional3
				+ additional4
				+ additional5
				+ email
				+ cost_center
				+ ref_no
				+ promo_code
				+ car_type
				+ loyalty_prgm
				+ loyalty_no
				+ comments1
				+ comments2
				+ upn_number
				+ "</data>";
		}

		// Returns the same string that is now held in XMLString, so a later getXMLString call
		// gives back this exact value.
		return XMLString;
	}

	/**
	 * Replaces the five XML special characters with entities and copies every other character
	 * unchanged. For example, "A&B <x>" becomes "A&amp;B &lt;x&gt;". The input must be non-null.
	 * The buffer is sized to the input length and grows as entities lengthen the text.
	 */
	private static String escapeXml(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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
	 * Returns the current action block: either the default or the value last passed to
	 * setActionString.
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
	 * Returns null until BuildMessage or setXMLString has been called.
	 */
	public String getXMLString() {
		return XMLString;
	}

	/**
	 * The new value is used verbatim by the next BuildMessage call. A value that is not
	 * well-formed XML makes the whole message malformed.
	 */
	public void setActionString(String actionString) {
		this.actionString = actionString;
	}
	
	public void setAdditional_1(String additional1) {
		additional_1 = additional1;
	}
	public void setAdditional_2(String additional2) {
		additional_2 = additional2;
	}
	public void setAdditional_3(String additional3) {
		additional_3 = additional3;
	}
	public void setAdditional_4(String additional4) {
		additional_4 = additional4;
	}
	public void setAdditional_5(String additional5) {
		additional_5 = additional5;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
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
	public void setCollection_1(String collection1) {
		collection_1 = collection1;
	}
	public void setCollection_2(String collection2) {
		collection_2 = collection2;
	}
	public void setCollection_3(String collection3) {
		collection_3 = collection3;
	}
	public void setCollection_4(String collection4) {
		collection_4 = collection4;
	}

	public void setCollection_5(String collection5) {
		collection_5 = collection5;
	}

	public void setComments_1(String comments1) {
		comments_1 = comments1;
	}

	public void setComments_2(String comments2) {
		comments_2 = comments2;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}
	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}
	public void setDelivery_1(String delivery1) {
		delivery_1 = delivery1;
	}
	public void setDelivery_2(String delivery2) {
		delivery_2 = delivery2;
	}
	public void setDelivery_3(String delivery3) {
		delivery_3 = delivery3;
	}
	public void setDelivery_4(String delivery4) {
		delivery_4 = delivery4;
	}

	public void setDelivery_5(String delivery5) {
		delivery_5 = delivery5;
	}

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

	/**
	 * This is the only setter with a side effect: it logs the raw value at info level before
	 * storing it.
	 */
	public void setLoyaltyNo(String loyaltyNo) {
		logger.info("Loyalty: " + loyaltyNo);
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
	 * Whatever is set here is overwritten by the next BuildMessage call.
	 */
	public void setXMLString(String string) {
		XMLString = string;
	}

    public String getToCompany() {
        return ToCompany;
    }

    /**
     * Takes effect at the next BuildMessage call, where the value decides whether the company
     * header is prepended.
     */
    public void setToCompany(String toCompany) {
        ToCompany = toCompany;
    }

}
