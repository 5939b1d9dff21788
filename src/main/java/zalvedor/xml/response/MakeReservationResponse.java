/*
 * Keeps a flat set of text values, one field per item, so that filling code can store each value
 * through its setter and later code can read it back through the matching getter. Every String
 * field starts null and stays null until its setter runs. No method converts, checks or links one
 * value to another, so an item that was never set reads back as null. The one list, inclusions,
 * grows entry by entry through addInclusions, which creates it on first use, or is replaced whole
 * through setInclusions. No call order is required, and a setter called twice keeps only its last
 * value.
 */
package zalvedor.xml.response;

import java.util.ArrayList;

import utility.dataobjects.parsers.PassiveEntryResponse;

public class MakeReservationResponse extends PassiveEntryResponse{
	/**
	 * The fields have no access modifier, so other classes in zalvedor.xml.response can read and
	 * write them directly and skip the setters. success is held as text, not a boolean, so readers
	 * must compare string values. Nothing here fills it from result_msg or unavailable_msg; each
	 * of the three is set on its own.
	 */
	String success = null;
	String result_msg=null;
	String unavailable_msg = null;
	String res_id = null;
	String car_descr = null;
	String car_type = null;
	String title = null;
	String initials = null;
	String last_name = null;
	String cc_type = null;
    String cc_no = null;
    /**
     * Each start and end moment is split into separate day, month, year, hour, minute and weekday
     * strings. Nothing here combines them into a date or compares one part with another, so each
     * part reads back exactly as it was set: a start_day of "05" stays "05" and is not turned into
     * 5.
     */
    String res_date = null;
    String start_day = null;
    String start_month = null;
    String start_year = null;
    String start_hour = null;
    String start_min = null;
    String start_weekday = null;
    String start_location = null;
    String end_day = null;
    String end_month = null;
    String end_year = null;
    String end_hour = null;
    String end_min = null;
    String end_weekday = null;
    String end_location = null;
    String rental_co_name = null;
    String est_days = null;
    String est_kilos = null;
    /**
     * The _exc and _inc fields come in pairs that share a stem, and each half is set and read on
     * its own. total_exc and total_inc are not computed from the other pairs, so whoever fills the
     * object must set the totals as well.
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
    String expenses_exc = null;
    String expenses_inc = null;
    String rental_costs_exc = null;
    String rental_costs_inc = null;
    String waivers_exc = null;
    String waivers_inc = null;
    String total_exc = null;
    String total_inc = null;
    /**
     * There are six numbered cost slots and six numbered description slots, and nothing beyond
     * six. exp_costN and exp_descN are tied only by their shared number; setting one never sets or
     * clears the other.
     */
    String exp_cost1 = null;
    String exp_cost2 = null;
    String exp_cost3 = null;
    String exp_cost4 = null;
    String exp_cost5 = null;
    String exp_cost6 = null;
    String exp_desc1 = null;
    String exp_desc2 = null;
    String exp_desc3 = null;
    String exp_desc4 = null;
    String exp_desc5 = null;
    String exp_desc6 = null; 
    String waiver_tw = null;
    String waiver_pai = null;
    String waiver_cdw = null;
    /**
     * note1 to note3 and subnote1 to subnote3 are six separate fields. A subnote is linked to its
     * note only by its number.
     */
    String note1 = null;
    String note2 = null;
    String note3 = null;
    String subnote1 = null;
    String subnote2 = null;
    String subnote3 = null;
    /**
     * These five strings are stored beside the amount fields, but the class never applies them to
     * those amounts.
     */
    String cur_sign = null;
    String cur = null;
    String cost_tax = null;
    String display_cost = null;
    String tax_unit = null;
    String first_name = null;
    /**
     * These two waiver_ fields are declared after the others and their accessors sit at the end of
     * the class, but they store and return values in the same way.
     */
    String waiver_pep = null; 
    String waiver_ali = null;
    /**
     * The list is a raw ArrayList, so the compiler does not restrict what it holds. addInclusions
     * only adds Strings, but setInclusions accepts a list of anything, so code that casts the
     * elements to String depends on how the list was filled. The field is null until the first add
     * or set.
     */
    ArrayList inclusions = null;

	/**
	 * Every getter from here down to the setters returns the field itself, or null if its setter
	 * has not run. None of them builds a value or has a side effect.
	 */
	public String getCar_descr() {
		return car_descr;
	}
	public String getCar_type() {
		return car_type;
	}
	public String getCc_no() {
		return cc_no;
	}
	public String getCc_type() {
		return cc_type;
	}
	public String getCost_tax() {
		return cost_tax;
	}
	public String getCur() {
		return cur;
	}
	public String getCur_sign() {
		return cur_sign;
	}
	public String getDel_col_exc() {
		return del_col_exc;
	}
	public String getDel_col_inc() {
		return del_col_inc;
	}
	public String getDiscount_exc() {
		return discount_exc;
	}
	public String getDiscount_inc() {
		return discount_inc;
	}
	public String getDisplay_cost() {
		return display_cost;
	}
	public String getDist_exc() {
		return dist_exc;
	}
	public String getDist_inc() {
		return dist_inc;
	}
	public String getEnd_day() {
		return end_day;
	}
	public String getEnd_hour() {
		return end_hour;
	}
	public String getEnd_location() {
		return end_location;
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
	public String getEst_days() {
		return est_days;
	}
	public String getEst_kilos() {
		return est_kilos;
	}
	public String getExp_cost1() {
		return exp_cost1;
	}
	public String getExp_cost2() {
		return exp_cost2;
	}
	public String getExp_cost3() {
		return exp_cost3;
	}
	public String getExp_cost4() {
		return exp_cost4;
	}
	public String getExp_cost5() {
		return exp_cost5;
	}
	public String getExp_cost6() {
		return exp_cost6;
	}
	public String getExp_desc1() {
		return exp_desc1;
	}
	public String getExp_desc2() {
		return exp_desc2;
	}
	public String getExp_desc3() {
		return exp_desc3;
	}
	public String getExp_desc4() {
		return exp_desc4;
	}
	public String getExp_desc5() {
		return exp_desc5;
	}
	public String getExp_desc6() {
		return exp_desc6;
	}
	public String getExpenses_exc() {
		return expenses_exc;
	}
	public String getExpenses_inc() {
		return expenses_inc;
	}
	public String getFuel_exc() {
		return fuel_exc;
	}
	public String getFuel_inc() {
		return fuel_inc;
	}
	public String getInitials() {
		return initials;
	}
	public String getLast_name() {
		return last_name;
	}
	public String getNote1() {
		return note1;
	}
	public String getNote2() {
		return note2;
	}
	public String getNote3() {
		return note3;
	}
	public String getRental_co_name() {
		return rental_co_name;
	}
	public String getRental_costs_exc() {
		return rental_costs_exc;
	}
	public String getRental_costs_inc() {
		return rental_costs_inc;
	}
	public String getRes_date() {
		return res_date;
	}
	public String getRes_id() {
		return res_id;
	}
	public String getStamps_exc() {
		return stamps_exc;
	}
	public String getStamps_inc() {
		return stamps_inc;
	}
	public String getStart_day() {
		return start_day;
	}
	public String getStart_hour() {
		return start_hour;
	}
	public String getStart_location() {
		return start_location;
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
	public String getSubnote1() {
		return subnote1;
	}
	public String getSubnote2() {
		return subnote2;
	}
	public String getSubnote3() {
		return subnote3;
	}
	public String getSuccess() {
		return success;
	}
	public String getTax_unit() {
		return tax_unit;
	}
	public String getTitle() {
		return title;
	}
	public String getTotal_exc() {
		return total_exc;
	}
	public String getTotal_inc() {
		return total_inc;
	}
	public String getUnavailable_msg() {
		return unavailable_msg;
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
	public String getWaivers_exc() {
		return waivers_exc;
	}
	public String getWaivers_inc() {
		return waivers_inc;
	}
	/**
	 * Every setter stores its argument as it is, null and empty strings included, and overwrites
	 * any earlier value without a check.
	 */
	public void setCar_descr(String car_descr) {
		this.car_descr = car_descr;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public void setCc_no(String cc_no) {
		this.cc_no = cc_no;
	}
	public void setCc_type(String cc_type) {
		this.cc_type = cc_type;
	}
	public void setCost_tax(String cost_tax) {
		this.cost_tax = cost_tax;
	}
	public void setCur(String cur) {
		this.cur = cur;
	}
	public void setCur_sign(String cur_sign) {
		this.cur_sign = cur_sign;
	}
	public void setDel_col_exc(String del_col_exc) {
		this.del_col_exc = del_col_exc;
	}
	public void setDel_col_inc(String del_col_inc) {
		this.del_col_inc = del_col_inc;
	}
	public void setDiscount_exc(String discount_exc) {
		this.discount_exc = discount_exc;
	}
	public void setDiscount_inc(String discount_inc) {
		this.discount_inc = discount_inc;
	}
	public void setDisplay_cost(String display_cost) {
		this.display_cost = display_cost;
	}
	public void setDist_exc(String dist_exc) {
		this.dist_exc = dist_exc;
	}
	public void setDist_inc(String dist_inc) {
		this.dist_inc = dist_inc;
	}
	public void setEnd_day(String end_day) {
		this.end_day = end_day;
	}
	public void setEnd_hour(String end_hour) {
		this.end_hour = end_hour;
	}
	public void setEnd_location(String end_location) {
		this.end_location = end_location;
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
	public void setEst_days(String est_days) {
		this.est_days = est_days;
	}
	public void setEst_kilos(String est_kilos) {
		this.est_kilos = est_kilos;
	}
	public void setExp_cost1(String exp_cost1) {
		this.exp_cost1 = exp_cost1;
	}
	public void setExp_cost2(String exp_cost2) {
		this.exp_cost2 = exp_cost2;
	}
	public void setExp_cost3(String exp_cost3) {
		this.exp_cost3 = exp_cost3;
	}
	public void setExp_cost4(String exp_cost4) {
		this.exp_cost4 = exp_cost4;
	}
	public void setExp_cost5(String exp_cost5) {
		this.exp_cost5 = exp_cost5;
	}
	public void setExp_cost6(String exp_cost6) {
		this.exp_cost6 = exp_cost6;
	}
	public void setExp_desc1(String exp_desc1) {
		this.exp_desc1 = exp_desc1;
	}
	public void setExp_desc2(String exp_desc2) {
		this.exp_desc2 = exp_desc2;
	}
	public void setExp_desc3(String exp_desc3) {
		this.exp_desc3 = exp_desc3;
	}
	public void setExp_desc4(String exp_desc4) {
		this.exp_desc4 = exp_desc4;
	}
	public void setExp_desc5(String exp_desc5) {
		this.exp_desc5 = exp_desc5;
	}
	public void setExp_desc6(String exp_desc6) {
		this.exp_desc6 = exp_desc6;
	}
	public void setExpenses_exc(String expenses_exc) {
		this.expenses_exc = expenses_exc;
	}
	public void setExpenses_inc(String expenses_inc) {
		this.expenses_inc = expenses_inc;
	}
	public void setFuel_exc(String fuel_exc) {
		this.fuel_exc = fuel_exc;
	}
	public void setFuel_inc(String fuel_inc) {
		this.fuel_inc = fuel_inc;
	}
	public void setInitials(String initials) {
		this.initials = initials;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public void setNote1(String note1) {
		this.note1 = note1;
	}
	public void setNote2(String note2) {
		this.note2 = note2;
	}
	public void setNote3(String note3) {
		this.note3 = note3;
	}
	public void setRental_co_name(String rental_co_name) {
		this.rental_co_name = rental_co_name;
	}
	public void setRental_costs_exc(String rental_costs_exc) {
		this.rental_costs_exc = rental_costs_exc;
	}
	public void setRental_costs_inc(String rental_costs_inc) {
		this.rental_costs_inc = rental_costs_inc;
	}
	public void setRes_date(String res_date) {
		this.res_date = res_date;
	}
	public void setRes_id(String res_id) {
		this.res_id = res_id;
	}
	public void setStamps_exc(String stamps_exc) {
		this.stamps_exc = stamps_exc;
	}
	public void setStamps_inc(String stamps_inc) {
		this.stamps_inc = stamps_inc;
	}
	public void setStart_day(String start_day) {
		this.start_day = start_day;
	}
	public void setStart_hour(String start_hour) {
		this.start_hour = start_hour;
	}
	public void setStart_location(String start_location) {
		this.start_location = start_location;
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
	public void setSubnote1(String subnote1) {
		this.subnote1 = subnote1;
	}
	public void setSubnote2(String subnote2) {
		this.subnote2 = subnote2;
	}
	public void setSubnote3(String subnote3) {
		this.subnote3 = subnote3;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public void setTax_unit(String tax_unit) {
		this.tax_unit = tax_unit;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal_exc(String total_exc) {
		this.total_exc = total_exc;
	}
	public void setTotal_inc(String total_inc) {
		this.total_inc = total_inc;
	}
	public void setUnavailable_msg(String unavailable_msg) {
		this.unavailable_msg = unavailable_msg;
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
	public void setWaivers_exc(String waivers_exc) {
		this.waivers_exc = waivers_exc;
	}
	public void setWaivers_inc(String waivers_inc) {
		this.waivers_inc = waivers_inc;
	}
	/**
	 * The accessors from here on for result_msg, first_name, waiver_ali and waiver_pep sit outside
	 * the two blocks above but follow the same store-and-return pattern.
	 */
	public String getResult_msg() {
		return result_msg;
	}
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}
	public String getFirst_name() {
		return first_name;
	}
	public String getWaiver_ali() {
		return waiver_ali;
	}
	public String getWaiver_pep() {
		return waiver_pep;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public void setWaiver_ali(String waiver_ali) {
		this.waiver_ali = waiver_ali;
	}
	public void setWaiver_pep(String waiver_pep) {
		this.waiver_pep = waiver_pep;
	}
	/**
	 * Returns the live list, not a copy, so anything added through the returned reference is seen
	 * by later calls. Returns null if nothing has been added or set yet.
	 */
	public ArrayList getInclusions() {
		return inclusions;
	}
	/**
	 * Replaces the whole list and drops any earlier entries. The object keeps the caller's list,
	 * so later changes the caller makes to that list also show up here. Passing null clears the
	 * list, and the next addInclusions then starts a new empty one.
	 */
	public void setInclusions(ArrayList inclusions) {
		this.inclusions = inclusions;
	}
	
	/**
	 * Appends one string to the list and creates the list on first use. Entries keep the order
	 * they were added in and duplicates stay: adding "A", "B", then "A" leaves three entries, [A,
	 * B, A].
	 */
	public void addInclusions(String inclusion){
		// The field starts null, so without this check the first call would throw a
		// NullPointerException.
		if(this.inclusions==null)
			this.inclusions = new ArrayList();
		// Adds to whichever list is current, including one that was passed in through
		// setInclusions.
		this.inclusions.add(inclusion);
	}
}
