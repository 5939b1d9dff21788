package zalvedor.xml.response;

/**
 * Mutable holder for one reservation's details, with every value kept as a String. Fields have no
 * access modifier, so classes in the same package can read or write them directly without going
 * through the setters. No setter checks its argument, and equals and hashCode are not overridden,
 * so two instances with the same values are still unequal.
 */
public class ViewReservationDetailsResponse {

	/**
	 * The explicit null initialisers change nothing, because Java already starts reference fields
	 * at null. Any getter whose setter was never called returns null, and callers must allow for
	 * that.
	 */
	String success = null; 
	String result_msg = null; 
	String res_id = null; 
	String car_descr = null; 
	String car_type = null; 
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
	String cc_expiry_month = null; 
	String cc_expiry_year = null; 
	/**
	 * Dates and times are stored as separate text parts rather than a date type. Nothing here
	 * checks that day, month, year, hour and minute together form a real date.
	 */
	String res_date = null; 
	/**
	 * The start fields and the end fields follow the same layout. A change to one group usually
	 * needs the same change in the other to keep the two readable the same way.
	 */
	String start_day = null; 
	String start_month = null; 
	String start_year = null; 
	String start_hour = null; 
	String start_min = null; 
	String start_weekday = null; 
	String start_location = null; 
	String start_location_desc = null; 
	/**
	 * start_flight and end_flight are independent of the location fields, and either may stay null
	 * on its own.
	 */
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
	String cost_center = null;
	String ref_no = null; 
	String loyalty_prgm = null; 
	String loyalty_no = null; 
	String upn_number = null; 
	String waiver_tw = null; 
	String waiver_pai = null; 
	String waiver_cdw = null; 
	/**
	 * notes1 to notes4 are fixed slots rather than a list. Text that does not fit into four slots
	 * has nowhere to go in this object.
	 */
	String notes1 = null; 
	String notes2 = null; 
	String notes3 = null; 
	String notes4 = null; 
	String status = null; 

	/**
	 * The fields from here down are reached only through the documented getters and setters
	 * further below. They are otherwise treated exactly like the fields above.
	 */
	String first_name = null; 
	String rental_co_name = null; 
	String est_days = null; 
	String est_kilos = null; 
	/**
	 * Each amount comes in an _exc and an _inc form held side by side. The class never derives one
	 * from the other, so a caller that sets only one leaves its partner null.
	 */
	String discount_exc = null; 
	String discount_inc = null; 
	String fuel_exc = null; 
	String fuel_inc = null; 
	String dist_exc = null; 
	String dist_inc = null; 
	String del_col_exc = null; 
	String del_col_inc = null; 
	String stamps_exc = null; 
	String stamps_inc = null; 
	/**
	 * expences is the spelling used in the field and accessor names. Renaming it also renames
	 * getExpences_exc and the related accessors that callers use.
	 */
	String expences_exc = null; 
	String expences_inc = null; 
	String rental_costs_exc = null; 
	String rental_costs_inc = null; 
	String waivers_exc = null; 
	String waivers_inc = null; 
	/**
	 * total_exc and total_inc are stored as given. They are not recomputed from the component
	 * amounts, so they can disagree with those amounts.
	 */
	String total_exc = null; 
	String total_inc = null; 
	/**
	 * exp_costN and exp_descN pair up by their shared number, from 1 to 6. Keeping a cost and its
	 * description in step is up to the caller, since either can be set without the other.
	 */
	String exp_cost1 = null; 
	String exp_desc1 = null; 
	String exp_cost2 = null; 
	String exp_desc2 = null; 
	String exp_cost3 = null; 
	String exp_desc3 = null; 
	String exp_cost4 = null; 
	String exp_desc4 = null; 
	String exp_cost5 = null; 
	String exp_desc5 = null; 
	String exp_cost6 = null; 
	String exp_desc6 = null; 
	String waiver_pep = null; 
	String waiver_ali = null; 
	/**
	 * subnote1 to subnote3 are fixed slots, like notes1 to notes4, and are kept apart from those
	 * notes.
	 */
	String subnote1 = null; 
	String subnote2 = null; 
	String subnote3 = null; 
	/**
	 * cur_sign and cur are separate fields, and neither is tied to the amount strings. Formatting
	 * an amount with its currency is left to the reader of this object.
	 */
	String cur_sign = null;
	String cur = null; 
	/**
	 * cost_tax, display_cost and tax_unit are plain text. Nothing here parses them or links them
	 * to the _exc and _inc amounts.
	 */
	String cost_tax = null; 
	String display_cost = null; 
	String tax_unit = null; 
	
	/**
	 * voucherName and voucherNumber use camelCase, unlike the underscore names above. Their
	 * accessors follow the same camelCase style.
	 */
	String voucherName = null;
	String voucherNumber = null;
	
	/**
	 * This field's accessors are the only ones without a doc comment.
	 */
	String carRateQualifierCode = null;

	/**
	 * Getters hand back the stored reference. Because String is immutable, a caller cannot change
	 * this object through the value it gets back.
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
	 * Setters overwrite the previous value without checking it, so passing null clears the field.
	 */
	public void setCar_descr(String string) {
		car_descr = string;
	}

	public void setCar_type(String string) {
		car_type = string;
	}

	public void setCc_cvv(String string) {
		cc_cvv = string;
	}

	public void setCc_expiry_month(String string) {
		cc_expiry_month = string;
	}

	public void setCc_expiry_year(String string) {
		cc_expiry_year = string;
	}

	public void setCc_no(String string) {
		cc_no = string;
	}

	public void setCc_type(String string) {
		cc_type = string;
	}

	public void setClient_no(String string) {
		client_no = string;
	}

	public void setContact_no(String string) {
		contact_no = string;
	}

	public void setCost_center(String string) {
		cost_center = string;
	}

	public void setEmail(String string) {
		email = string;
	}

	public void setEnd_day(String string) {
		end_day = string;
	}

	public void setEnd_flight(String string) {
		end_flight = string;
	}

	public void setEnd_hour(String string) {
		end_hour = string;
	}

	public void setEnd_location(String string) {
		end_location = string;
	}

	public void setEnd_location_desc(String string) {
		end_location_desc = string;
	}

	public void setEnd_min(String string) {
		end_min = string;
	}

	public void setEnd_month(String string) {
		end_month = string;
	}

	public void setEnd_weekday(String string) {
		end_weekday = string;
	}

	public void setEnd_year(String string) {
		end_year = string;
	}

	public void setInitials(String string) {
		initials = string;
	}

	public void setLast_name(String string) {
		last_name = string;
	}

	public void setLoyalty_no(String string) {
		loyalty_no = string;
	}

	public void setLoyalty_prgm(String string) {
		loyalty_prgm = string;
	}

	public void setNotes1(String string) {
		notes1 = string;
	}

	public void setNotes2(String string) {
		notes2 = string;
	}

	public void setNotes3(String string) {
		notes3 = string;
	}

	public void setNotes4(String string) {
		notes4 = string;
	}

	public void setRef_no(String string) {
		ref_no = string;
	}

	public void setRenter_id(String string) {
		renter_id = string;
	}

	public void setRes_date(String string) {
		res_date = string;
	}

	public void setRes_id(String string) {
		res_id = string;
	}

	public void setStart_day(String string) {
		start_day = string;
	}

	public void setStart_flight(String string) {
		start_flight = string;
	}

	public void setStart_hour(String string) {
		start_hour = string;
	}

	public void setStart_location(String string) {
		start_location = string;
	}

	public void setStart_location_desc(String string) {
		start_location_desc = string;
	}

	public void setStart_min(String string) {
		start_min = string;
	}

	public void setStart_month(String string) {
		start_month = string;
	}

	public void setStart_weekday(String string) {
		start_weekday = string;
	}

	public void setStart_year(String string) {
		start_year = string;
	}

	public void setStatus(String string) {
		status = string;
	}

	public void setSuccess(String string) {
		success = string;
	}

	public void setTitle(String string) {
		title = string;
	}

	public void setUpn_number(String string) {
		upn_number = string;
	}

	public void setWaiver_cdw(String string) {
		waiver_cdw = string;
	}

	public void setWaiver_pai(String string) {
		waiver_pai = string;
	}

	public void setWaiver_tw(String string) {
		waiver_tw = string;
	}

	/**
	 * @return Returns the result_msg.
	 */
	public String getResult_msg() {
		return result_msg;
	}

	/**
	 * @param result_msg The result_msg to set.
	 */
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	/**
	 * @return Returns the cost_tax.
	 */
	public String getCost_tax() {
		return cost_tax;
	}

	/**
	 * @return Returns the cur.
	 */
	public String getCur() {
		return cur;
	}

	/**
	 * @return Returns the cur_sign.
	 */
	public String getCur_sign() {
		return cur_sign;
	}

	/**
	 * @return Returns the del_col_exc.
	 */
	public String getDel_col_exc() {
		return del_col_exc;
	}

	/**
	 * @return Returns the del_col_inc.
	 */
	public String getDel_col_inc() {
		return del_col_inc;
	}

	/**
	 * @return Returns the discount_exc.
	 */
	public String getDiscount_exc() {
		return discount_exc;
	}

	/**
	 * @return Returns the discount_inc.
	 */
	public String getDiscount_inc() {
		return discount_inc;
	}

	/**
	 * @return Returns the display_cost.
	 */
	public String getDisplay_cost() {
		return display_cost;
	}

	/**
	 * @return Returns the dist_exc.
	 */
	public String getDist_exc() {
		return dist_exc;
	}

	/**
	 * @return Returns the dist_inc.
	 */
	public String getDist_inc() {
		return dist_inc;
	}

	/**
	 * @return Returns the est_days.
	 */
	public String getEst_days() {
		return est_days;
	}

	/**
	 * @return Returns the est_kilos.
	 */
	public String getEst_kilos() {
		return est_kilos;
	}

	/**
	 * @return Returns the exp_cost1.
	 */
	public String getExp_cost1() {
		return exp_cost1;
	}

	/**
	 * @return Returns the exp_desc1.
	 */
	public String getExp_desc1() {
		return exp_desc1;
	}

	/**
	 * @return Returns the expences_exc.
	 */
	public String getExpences_exc() {
		return expences_exc;
	}

	/**
	 * @return Returns the expences_inc.
	 */
	public String getExpences_inc() {
		return expences_inc;
	}

	/**
	 * @return Returns the first_name.
	 */
	public String getFirst_name() {
		return first_name;
	}

	/**
	 * @return Returns the fuel_exc.
	 */
	public String getFuel_exc() {
		return fuel_exc;
	}

	/**
	 * @return Returns the fuel_inc.
	 */
	public String getFuel_inc() {
		return fuel_inc;
	}

	/**
	 * @return Returns the rental_co_name.
	 */
	public String getRental_co_name() {
		return rental_co_name;
	}

	/**
	 * @return Returns the rental_costs_exc.
	 */
	public String getRental_costs_exc() {
		return rental_costs_exc;
	}

	/**
	 * @return Returns the rental_costs_inc.
	 */
	public String getRental_costs_inc() {
		return rental_costs_inc;
	}

	/**
	 * @return Returns the stamps_exc.
	 */
	public String getStamps_exc() {
		return stamps_exc;
	}

	/**
	 * @return Returns the stamps_inc.
	 */
	public String getStamps_inc() {
		return stamps_inc;
	}

	/**
	 * @return Returns the subnote1.
	 */
	public String getSubnote1() {
		return subnote1;
	}

	/**
	 * @return Returns the subnote2.
	 */
	public String getSubnote2() {
		return subnote2;
	}

	/**
	 * @return Returns the subnote3.
	 */
	public String getSubnote3() {
		return subnote3;
	}

	/**
	 * @return Returns the tax_unit.
	 */
	public String getTax_unit() {
		return tax_unit;
	}

	/**
	 * @return Returns the total_exc.
	 */
	public String getTotal_exc() {
		return total_exc;
	}

	/**
	 * @return Returns the total_inc.
	 */
	public String getTotal_inc() {
		return total_inc;
	}

	/**
	 * @return Returns the waiver_ali.
	 */
	public String getWaiver_ali() {
		return waiver_ali;
	}

	/**
	 * @return Returns the waiver_pep.
	 */
	public String getWaiver_pep() {
		return waiver_pep;
	}

	/**
	 * @return Returns the waivers_exc.
	 */
	public String getWaivers_exc() {
		return waivers_exc;
	}

	/**
	 * @return Returns the waivers_inc.
	 */
	public String getWaivers_inc() {
		return waivers_inc;
	}

	/**
	 * @param cost_tax The cost_tax to set.
	 */
	public void setCost_tax(String cost_tax) {
		this.cost_tax = cost_tax;
	}

	/**
	 * @param cur The cur to set.
	 */
	public void setCur(String cur) {
		this.cur = cur;
	}

	/**
	 * @param cur_sign The cur_sign to set.
	 */
	public void setCur_sign(String cur_sign) {
		this.cur_sign = cur_sign;
	}

	/**
	 * @param del_col_exc The del_col_exc to set.
	 */
	public void setDel_col_exc(String del_col_exc) {
		this.del_col_exc = del_col_exc;
	}

	/**
	 * @param del_col_inc The del_col_inc to set.
	 */
	public void setDel_col_inc(String del_col_inc) {
		this.del_col_inc = del_col_inc;
	}

	/**
	 * @param discount_exc The discount_exc to set.
	 */
	public void setDiscount_exc(String discount_exc) {
		this.discount_exc = discount_exc;
	}

	/**
	 * @param discount_inc The discount_inc to set.
	 */
	public void setDiscount_inc(String discount_inc) {
		this.discount_inc = discount_inc;
	}

	/**
	 * @param display_cost The display_cost to set.
	 */
	public void setDisplay_cost(String display_cost) {
		this.display_cost = display_cost;
	}

	/**
	 * @param dist_exc The dist_exc to set.
	 */
	public void setDist_exc(String dist_exc) {
		this.dist_exc = dist_exc;
	}

	/**
	 * @param dist_inc The dist_inc to set.
	 */
	public void setDist_inc(String dist_inc) {
		this.dist_inc = dist_inc;
	}

	/**
	 * @param est_days The est_days to set.
	 */
	public void setEst_days(String est_days) {
		this.est_days = est_days;
	}

	/**
	 * @param est_kilos The est_kilos to set.
	 */
	public void setEst_kilos(String est_kilos) {
		this.est_kilos = est_kilos;
	}

	/**
	 * @param exp_cost1 The exp_cost1 to set.
	 */
	public void setExp_cost1(String exp_cost1) {
		this.exp_cost1 = exp_cost1;
	}

	/**
	 * @param exp_desc1 The exp_desc1 to set.
	 */
	public void setExp_desc1(String exp_desc1) {
		this.exp_desc1 = exp_desc1;
	}

	/**
	 * @param expences_exc The expences_exc to set.
	 */
	public void setExpences_exc(String expences_exc) {
		this.expences_exc = expences_exc;
	}

	/**
	 * @param expences_inc The expences_inc to set.
	 */
	public void setExpences_inc(String expences_inc) {
		this.expences_inc = expences_inc;
	}

	/**
	 * @param first_name The first_name to set.
	 */
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	/**
	 * @param fuel_exc The fuel_exc to set.
	 */
	public void setFuel_exc(String fuel_exc) {
		this.fuel_exc = fuel_exc;
	}

	/**
	 * @param fuel_inc The fuel_inc to set.
	 */
	public void setFuel_inc(String fuel_inc) {
		this.fuel_inc = fuel_inc;
	}

	/**
	 * @param rental_co_name The rental_co_name to set.
	 */
	public void setRental_co_name(String rental_co_name) {
		this.rental_co_name = rental_co_name;
	}

	/**
	 * @param rental_costs_exc The rental_costs_exc to set.
	 */
	public void setRental_costs_exc(String rental_costs_exc) {
		this.rental_costs_exc = rental_costs_exc;
	}

	/**
	 * @param rental_costs_inc The rental_costs_inc to set.
	 */
	public void setRental_costs_inc(String rental_costs_inc) {
		this.rental_costs_inc = rental_costs_inc;
	}

	/**
	 * @param stamps_exc The stamps_exc to set.
	 */
	public void setStamps_exc(String stamps_exc) {
		this.stamps_exc = stamps_exc;
	}

	/**
	 * @param stamps_inc The stamps_inc to set.
	 */
	public void setStamps_inc(String stamps_inc) {
		this.stamps_inc = stamps_inc;
	}

	/**
	 * @param subnote1 The subnote1 to set.
	 */
	public void setSubnote1(String subnote1) {
		this.subnote1 = subnote1;
	}

	/**
	 * @param subnote2 The subnote2 to set.
	 */
	public void setSubnote2(String subnote2) {
		this.subnote2 = subnote2;
	}

	/**
	 * @param subnote3 The subnote3 to set.
	 */
	public void setSubnote3(String subnote3) {
		this.subnote3 = subnote3;
	}

	/**
	 * @param tax_unit The tax_unit to set.
	 */
	public void setTax_unit(String tax_unit) {
		this.tax_unit = tax_unit;
	}

	/**
	 * @param total_exc The total_exc to set.
	 */
	public void setTotal_exc(String total_exc) {
		this.total_exc = total_exc;
	}

	/**
	 * @param total_inc The total_inc to set.
	 */
	public void setTotal_inc(String total_inc) {
		this.total_inc = total_inc;
	}

	/**
	 * @param waiver_ali The waiver_ali to set.
	 */
	public void setWaiver_ali(String waiver_ali) {
		this.waiver_ali = waiver_ali;
	}

	/**
	 * @param waiver_pep The waiver_pep to set.
	 */
	public void setWaiver_pep(String waiver_pep) {
		this.waiver_pep = waiver_pep;
	}

	/**
	 * @param waivers_exc The waivers_exc to set.
	 */
	public void setWaivers_exc(String waivers_exc) {
		this.waivers_exc = waivers_exc;
	}

	/**
	 * @param waivers_inc The waivers_inc to set.
	 */
	public void setWaivers_inc(String waivers_inc) {
		this.waivers_inc = waivers_inc;
	}

	/**
	 * @return the exp_cost2
	 */
	public String getExp_cost2() {
		return exp_cost2;
	}

	/**
	 * @param exp_cost2 the exp_cost2 to set
	 */
	public void setExp_cost2(String exp_cost2) {
		this.exp_cost2 = exp_cost2;
	}

	/**
	 * @return the exp_desc2
	 */
	public String getExp_desc2() {
		return exp_desc2;
	}

	/**
	 * @param exp_desc2 the exp_desc2 to set
	 */
	public void setExp_desc2(String exp_desc2) {
		this.exp_desc2 = exp_desc2;
	}

	/**
	 * @return the exp_cost3
	 */
	public String getExp_cost3() {
		return exp_cost3;
	}

	/**
	 * @param exp_cost3 the exp_cost3 to set
	 */
	public void setExp_cost3(String exp_cost3) {
		this.exp_cost3 = exp_cost3;
	}

	/**
	 * @return the exp_desc3
	 */
	public String getExp_desc3() {
		return exp_desc3;
	}

	/**
	 * @param exp_desc3 the exp_desc3 to set
	 */
	public void setExp_desc3(String exp_desc3) {
		this.exp_desc3 = exp_desc3;
	}

	/**
	 * @return the exp_cost4
	 */
	public String getExp_cost4() {
		return exp_cost4;
	}

	/**
	 * @param exp_cost4 the exp_cost4 to set
	 */
	public void setExp_cost4(String exp_cost4) {
		this.exp_cost4 = exp_cost4;
	}

	/**
	 * @return the exp_desc4
	 */
	public String getExp_desc4() {
		return exp_desc4;
	}

	/**
	 * @param exp_desc4 the exp_desc4 to set
	 */
	public void setExp_desc4(String exp_desc4) {
		this.exp_desc4 = exp_desc4;
	}

	/**
	 * @return the exp_cost5
	 */
	public String getExp_cost5() {
		return exp_cost5;
	}

	/**
	 * @param exp_cost5 the exp_cost5 to set
	 */
	public void setExp_cost5(String exp_cost5) {
		this.exp_cost5 = exp_cost5;
	}

	/**
	 * @return the exp_desc5
	 */
	public String getExp_desc5() {
		return exp_desc5;
	}

	/**
	 * @param exp_desc5 the exp_desc5 to set
	 */
	public void setExp_desc5(String exp_desc5) {
		this.exp_desc5 = exp_desc5;
	}

	/**
	 * @return the exp_cost6
	 */
	public String getExp_cost6() {
		return exp_cost6;
	}

	/**
	 * @param exp_cost6 the exp_cost6 to set
	 */
	public void setExp_cost6(String exp_cost6) {
		this.exp_cost6 = exp_cost6;
	}

	/**
	 * @return the exp_desc6
	 */
	public String getExp_desc6() {
		return exp_desc6;
	}

	/**
	 * @param exp_desc6 the exp_desc6 to set
	 */
	public void setExp_desc6(String exp_desc6) {
		this.exp_desc6 = exp_desc6;
	}

	/**
	 * @return the voucherName
	 */
	public String getVoucherName() {
		return voucherName;
	}

	/**
	 * @param voucherName the voucherName to set
	 */
	public void setVoucherName(String voucherName) {
		this.voucherName = voucherName;
	}

	/**
	 * @return the voucherNumber
	 */
	public String getVoucherNumber() {
		return voucherNumber;
	}

	/**
	 * @param voucherNumber the voucherNumber to set
	 */
	public void setVoucherNumber(String voucherNumber) {
		this.voucherNumber = voucherNumber;
	}

	public String getCarRateQualifierCode() {
		return carRateQualifierCode;
	}

	/**
	 * The parameter is named rateQualifierCode, but it is stored in carRateQualifierCode, which is
	 * the field that getCarRateQualifierCode returns.
	 */
	public void setCarRateQualifierCode(String rateQualifierCode) {
		this.carRateQualifierCode = rateQualifierCode;
	}
	

}
