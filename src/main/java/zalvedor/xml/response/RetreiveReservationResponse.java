/*
 * Keeps a flat set of text values about one booking-style record, one String field for each item,
 * with a getter and a setter for each. Every field starts null and changes only when its setter
 * runs or when code in the same package assigns it directly. Nothing converts, validates or
 * cross-checks values, so each getter returns exactly what was last stored. There is no list
 * field, no derived value and no required call order.
 */
package zalvedor.xml.response;

/**
 * Unlike MakeReservationResponse, this class extends nothing and holds no collection, so every
 * value is a single string.
 */
public class RetreiveReservationResponse {
	/**
	 * The fields are package-private, as in the other response classes, so code in
	 * zalvedor.xml.response can set them without going through the setters. success is text and
	 * must be compared as a string.
	 */
	String success = null;
	String result_msg = null;
	String res_id = null;
	String car_descr = null;
	String car_type = null;
	/**
	 * client_no and renter_id are independent fields; neither is filled from the other.
	 */
	String client_no = null;
	String renter_id = null;
	String title = null;
	String initials = null;
	String last_name = null;
	String email = null;
	String contact_no = null;
	String cc_type = null;
	String cc_no = null;
	String cc_cvv = null;
	/**
	 * The expiry month and the expiry year are kept as two strings. Nothing here joins them, pads
	 * them or checks their range.
	 */
	String cc_expiry_month = null;
	String cc_expiry_year = null;
	String res_date = null;
	String start_day = null;
	String start_month = null;
	String start_year = null;
	String start_hour = null;
	String start_min = null;
	String start_weekday = null;
	String start_location = null;
	/**
	 * Each location has a separate _desc and _flight field that is set on its own. Changing
	 * start_location leaves start_location_desc and start_flight as they were, and the same holds
	 * for the end_ fields.
	 */
	String start_location_desc = null;
	String start_flight = null;
	String end_day = null;
	String end_month = null;
	String end_year = null;
	String end_hour = null;
	String end_min = null;
	String end_weekday = null;
	String end_location = null;
	String end_location_desc = null;
	String end_flight = null;
	/**
	 * These reference and loyalty values are stored exactly as given, with no format rule applied.
	 */
	String cost_center = null;
	String ref_no = null;
	String loyalty_prgm = null;
	String loyalty_no = null;
	String upn_number = null;
	String waiver_tw = null;
	String waiver_pai = null;
	String waiver_cdw = null;
	/**
	 * These fields are named notes1 to notes4, not note1 to note3 as in MakeReservationResponse.
	 * Code that moves values between the two classes has to map each name by hand and has a fourth
	 * slot with no match.
	 */
	String notes1 = null;
	String notes2 = null;
	String notes3 = null;
	String notes4 = null;  
	/**
	 * status is separate from success. Nothing here relates the two, so a reader has to check each
	 * one.
	 */
	String status = null;
	/**
	 * Every getter returns its field unchanged, or null if its setter has not run.
	 */
	public String getCar_descr() {
		return car_descr;
	}
	public String getCar_type() {
		return car_type;
	}
	
	public String getCc_cvv() {
		return cc_cvv;
	}
	public String getCc_expiry_month() {
		return cc_expiry_month;
	}
	public String getCc_expiry_year() {
		return cc_expiry_year;
	}
	public String getCc_no() {
		return cc_no;
	}
	public String getCc_type() {
		return cc_type;
	}
	public String getClient_no() {
		return client_no;
	}
	public String getContact_no() {
		return contact_no;
	}
	public String getCost_center() {
		return cost_center;
	}
	public String getEmail() {
		return email;
	}
	public String getEnd_day() {
		return end_day;
	}
	public String getEnd_flight() {
		return end_flight;
	}
	public String getEnd_hour() {
		return end_hour;
	}
	public String getEnd_location() {
		return end_location;
	}
	public String getEnd_location_desc() {
		return end_location_desc;
	}
	public String getEnd_min() {
		return end_min;
	}
	public String getEnd_month() {
		return end_month;
	}
	public String getEnd_weekday() {
		return end_weekday;
	}
	public String getEnd_year() {
		return end_year;
	}
	public String getInitials() {
		return initials;
	}
	public String getLast_name() {
		return last_name;
	}
	public String getLoyalty_no() {
		return loyalty_no;
	}
	public String getLoyalty_prgm() {
		return loyalty_prgm;
	}
	public String getNotes1() {
		return notes1;
	}
	public String getNotes2() {
		return notes2;
	}
	public String getNotes3() {
		return notes3;
	}
	public String getNotes4() {
		return notes4;
	}
	public String getRef_no() {
		return ref_no;
	}
	public String getRenter_id() {
		return renter_id;
	}
	public String getRes_date() {
		return res_date;
	}
	public String getRes_id() {
		return res_id;
	}
	public String getStart_day() {
		return start_day;
	}
	public String getStart_flight() {
		return start_flight;
	}
	public String getStart_hour() {
		return start_hour;
	}
	public String getStart_location() {
		return start_location;
	}
	public String getStart_location_desc() {
		return start_location_desc;
	}
	public String getStart_min() {
		return start_min;
	}
	public String getStart_month() {
		return start_month;
	}
	public String getStart_weekday() {
		return start_weekday;
	}
	public String getStart_year() {
		return start_year;
	}
	public String getStatus() {
		return status;
	}
	public String getSuccess() {
		return success;
	}
	public String getTitle() {
		return title;
	}
	public String getUpn_number() {
		return upn_number;
	}
	public String getWaiver_cdw() {
		return waiver_cdw;
	}
	public String getWaiver_pai() {
		return waiver_pai;
	}
	public String getWaiver_tw() {
		return waiver_tw;
	}
	/**
	 * Every setter overwrites its field with the argument, null included, and does no checks.
	 */
	public void setCar_descr(String car_descr) {
		this.car_descr = car_descr;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	
	public void setCc_cvv(String cc_cvv) {
		this.cc_cvv = cc_cvv;
	}
	public void setCc_expiry_month(String cc_expiry_month) {
		this.cc_expiry_month = cc_expiry_month;
	}
	public void setCc_expiry_year(String cc_expiry_year) {
		this.cc_expiry_year = cc_expiry_year;
	}
	public void setCc_no(String cc_no) {
		this.cc_no = cc_no;
	}
	public void setCc_type(String cc_type) {
		this.cc_type = cc_type;
	}
	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}
	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}
	public void setCost_center(String cost_center) {
		this.cost_center = cost_center;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEnd_day(String end_day) {
		this.end_day = end_day;
	}
	public void setEnd_flight(String end_flight) {
		this.end_flight = end_flight;
	}
	public void setEnd_hour(String end_hour) {
		this.end_hour = end_hour;
	}
	public void setEnd_location(String end_location) {
		this.end_location = end_location;
	}
	public void setEnd_location_desc(String end_location_desc) {
		this.end_location_desc = end_location_desc;
	}
	public void setEnd_min(String end_min) {
		this.end_min = end_min;
	}

	public void setEnd_month(String end_month) {
		this.end_month = end_month;
	}
	public void setEnd_weekday(String end_weekday) {
		this.end_weekday = end_weekday;
	}
	public void setEnd_year(String end_year) {
		this.end_year = end_year;
	}
	public void setInitials(String initials) {
		this.initials = initials;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setLoyalty_no(String loyalty_no) {
		this.loyalty_no = loyalty_no;
	}
	public void setLoyalty_prgm(String loyalty_prgm) {
		this.loyalty_prgm = loyalty_prgm;
	}
	public void setNotes1(String notes1) {
		this.notes1 = notes1;
	}
	public void setNotes2(String notes2) {
		this.notes2 = notes2;
	}
	public void setNotes3(String notes3) {
		this.notes3 = notes3;
	}
	public void setNotes4(String notes4) {
		this.notes4 = notes4;
	}
	public void setRef_no(String ref_no) {
		this.ref_no = ref_no;
	}
	public void setRenter_id(String renter_id) {
		this.renter_id = renter_id;
	}
	public void setRes_date(String res_date) {
		this.res_date = res_date;
	}
	public void setRes_id(String res_id) {
		this.res_id = res_id;
	}
	public void setStart_day(String start_day) {
		this.start_day = start_day;
	}
	public void setStart_flight(String start_flight) {
		this.start_flight = start_flight;
	}
	public void setStart_hour(String start_hour) {
		this.start_hour = start_hour;
	}
	public void setStart_location(String start_location) {
		this.start_location = start_location;
	}
	public void setStart_location_desc(String start_location_desc) {
		this.start_location_desc = start_location_desc;
	}
	public void setStart_min(String start_min) {
		this.start_min = start_min;
	}
	public void setStart_month(String start_month) {
		this.start_month = start_month;
	}
	public void setStart_weekday(String start_weekday) {
		this.start_weekday = start_weekday;
	}
	public void setStart_year(String start_year) {
		this.start_year = start_year;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpn_number(String upn_number) {
		this.upn_number = upn_number;
	}
	public void setWaiver_cdw(String waiver_cdw) {
		this.waiver_cdw = waiver_cdw;
	}
	public void setWaiver_pai(String waiver_pai) {
		this.waiver_pai = waiver_pai;
	}
	public void setWaiver_tw(String waiver_tw) {
		this.waiver_tw = waiver_tw;
	}
	/**
	 * The result_msg pair is placed at the end of the class but behaves like the other accessors.
	 */
	public String getResult_msg() {
		return result_msg;
	}
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}
}
