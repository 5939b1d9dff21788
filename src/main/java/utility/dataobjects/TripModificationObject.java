package utility.dataobjects;

import java.io.Serializable;

/**
 * Holds booking modification details entirely as strings. Every field is null until set. Only
 * three setters change their input: the start date, end date and amount by deadline are cut at the
 * first space. Every other setter stores exactly what it is given, without parsing or validation.
 */
public class TripModificationObject implements Serializable {
	
	String hotelcode=null;
	String hotelName=null;
	String roomtypecode=null;
	/**
	 * The dates are kept as text and never parsed. A value such as "YYYY-MM-DD hh:mm:ss" is stored
	 * as "YYYY-MM-DD".
	 */
	String startdate=null ;
	String enddate =null;
	String rateplancode =null;
	String numberofunits=null;
	String numberadults=null;
	String numberchildren=null;
	/**
	 * The total after tax and the rack rate are stored whole, even when they contain a space,
	 * unlike amountbydeadline.
	 */
	String totalaftertax=null;
	String membershipid=null;

	String resType=null;
	String paymentdeadline=null;
	String amountbydeadline=null;
	String booking_id=null;
	
	/**
	 * The physical and postal addresses are separate fields. Nothing copies one into the other, so
	 * each must be set on its own.
	 */
	String physicalAd1 = null;
	String physicalAd2 = null;
	String postalAd1 = null;
	String postalAd2 = null;
	String physCity = null;
	String postCity = null;
	String physPost = null;
	String postPost = null;
	String physCountry = null;
	String postCountry = null;
	String email = null;
	String phone = null;
	String cell = null;
	String fax =null;
	/**
	 * The name parts are stored exactly as given, with no trimming or case change.
	 */
	String name_pre = null;
	String sname = null;
	String fname = null;

	/**
	 * onRequest is free text. This class does not interpret it.
	 */
	String onRequest = null;
	String rackRate = null;
	String idNumber = null;
		
	/**
	 * @return Returns the amountbydeadline.
	 */
	public String getAmountbydeadline() {
		return amountbydeadline;
	}
	/**
	 * @return Returns the booking_id.
	 */
	public String getBooking_id() {
		return booking_id;
	}
	/**
	 * @return Returns the cell.
	 */
	public String getCell() {
		return cell;
	}
	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @return Returns the enddate.
	 */
	public String getEnddate() {
		return enddate;
	}
	/**
	 * @return Returns the fax.
	 */
	public String getFax() {
		return fax;
	}
	/**
	 * @return Returns the fname.
	 */
	public String getFname() {
		return fname;
	}
	/**
	 * @return Returns the hotelcode.
	 */
	public String getHotelcode() {
		return hotelcode;
	}
	/**
	 * @return Returns the membershipid.
	 */
	public String getMembershipid() {
		return membershipid;
	}
	/**
	 * @return Returns the name_pre.
	 */
	public String getName_pre() {
		return name_pre;
	}
	/**
	 * @return Returns the numberadults.
	 */
	public String getNumberadults() {
		return numberadults;
	}
	/**
	 * @return Returns the numberchildren.
	 */
	public String getNumberchildren() {
		return numberchildren;
	}
	/**
	 * @return Returns the numberofunits.
	 */
	public String getNumberofunits() {
		return numberofunits;
	}
	/**
	 * @return Returns the paymentdeadline.
	 */
	public String getPaymentdeadline() {
		return paymentdeadline;
	}
	/**
	 * @return Returns the phone.
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @return Returns the physCity.
	 */
	public String getPhysCity() {
		return physCity;
	}
	/**
	 * @return Returns the physCountry.
	 */
	public String getPhysCountry() {
		return physCountry;
	}
	/**
	 * @return Returns the physicalAd1.
	 */
	public String getPhysicalAd1() {
		return physicalAd1;
	}
	/**
	 * @return Returns the physicalAd2.
	 */
	public String getPhysicalAd2() {
		return physicalAd2;
	}
	/**
	 * @return Returns the physPost.
	 */
	public String getPhysPost() {
		return physPost;
	}
	/**
	 * @return Returns the postalAd1.
	 */
	public String getPostalAd1() {
		return postalAd1;
	}
	/**
	 * @return Returns the postalAd2.
	 */
	public String getPostalAd2() {
		return postalAd2;
	}
	/**
	 * @return Returns the postCity.
	 */
	public String getPostCity() {
		return postCity;
	}
	/**
	 * @return Returns the postCountry.
	 */
	public String getPostCountry() {
		return postCountry;
	}
	/**
	 * @return Returns the postPost.
	 */
	public String getPostPost() {
		return postPost;
	}
	/**
	 * @return Returns the rateplancode.
	 */
	public String getRateplancode() {
		return rateplancode;
	}
	/**
	 * @return Returns the resType.
	 */
	public String getResType() {
		return resType;
	}
	/**
	 * @return Returns the roomtypecode.
	 */
	public String getRoomtypecode() {
		return roomtypecode;
	}
	/**
	 * @return Returns the sname.
	 */
	public String getSname() {
		return sname;
	}
	/**
	 * @return Returns the startdate.
	 */
	public String getStartdate() {
		return startdate;
	}
	/**
	 * @return Returns the totalaftertax.
	 */
	public String getTotalaftertax() {
		return totalaftertax;
	}
	/**
	 * @param amount The amountbydeadline to set.
	 */
	public void setAmountbydeadline(String amount) {
		// Keeps only the text before the first space, so "150.00 USD" becomes "150.00". A value
		// with no space is stored unchanged, and a leading space leaves an empty string. A null
		// argument throws NullPointerException instead of clearing the field.
		if (amount.indexOf(' ')!= -1){
			this.amountbydeadline = amount.substring(0,amount.indexOf(' '));
		}else{
			this.amountbydeadline = amount;
		}
	}
	/**
	 * @param bookingId The booking_id to set.
	 */
	public void setBooking_id(String bookingId) {
		booking_id = bookingId;
	}
	/**
	 * @param cell The cell to set.
	 */
	public void setCell(String cell) {
		this.cell = cell;
	}
	/**
	 * @param email The email to set.
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @param date The enddate to set.
	 */
	public void setEnddate(String date) {
		// Same cut as amountbydeadline: the date part of a date-time string is kept, and a null
		// argument throws.
		if (date.indexOf(' ')!= -1){
			this.enddate = date.substring(0,date.indexOf(' '));
		}else{
			this.enddate = date ;
		}
	}
	/**
	 * @param fax The fax to set.
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}
	/**
	 * @param fname The fname to set.
	 */
	public void setFname(String fname) {
		this.fname = fname;
	}
	/**
	 * @param hotelcode The hotelcode to set.
	 */
	public void setHotelcode(String hotelcode) {
		this.hotelcode = hotelcode;
	}
	/**
	 * @param membershipid The membershipid to set.
	 */
	public void setMembershipid(String membershipid) {
		this.membershipid = membershipid;
	}
	/**
	 * @param namePre The name_pre to set.
	 */
	public void setName_pre(String namePre) {
		name_pre = namePre;
	}
	/**
	 * @param numberadults The numberadults to set.
	 */
	public void setNumberadults(String numberadults) {
		this.numberadults = numberadults;
	}
	/**
	 * @param numberchildren The numberchildren to set.
	 */
	public void setNumberchildren(String numberchildren) {
		this.numberchildren = numberchildren;
	}
	/**
	 * @param numberofunits The numberofunits to set.
	 */
	public void setNumberofunits(String numberofunits) {
		this.numberofunits = numberofunits;
	}
	/**
	 * @param paymentdeadline The paymentdeadline to set.
	 */
	public void setPaymentdeadline(String paymentdeadline) {
		this.paymentdeadline = paymentdeadline;
	}
	/**
	 * @param phone The phone to set.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @param physCity The physCity to set.
	 */
	public void setPhysCity(String physCity) {
		this.physCity = physCity;
	}
	/**
	 * @param physCountry The physCountry to set.
	 */
	public void setPhysCountry(String physCountry) {
		this.physCountry = physCountry;
	}
	/**
	 * @param physicalAd1 The physicalAd1 to set.
	 */
	public void setPhysicalAd1(String physicalAd1) {
		this.physicalAd1 = physicalAd1;
	}
	/**
	 * @param physicalAd2 The physicalAd2 to set.
	 */
	public void setPhysicalAd2(String physicalAd2) {
		this.physicalAd2 = physicalAd2;
	}
	/**
	 * @param physPost The physPost to set.
	 */
	public void setPhysPost(String physPost) {
		this.physPost = physPost;
	}
	/**
	 * @param postalAd1 The postalAd1 to set.
	 */
	public void setPostalAd1(String postalAd1) {
		this.postalAd1 = postalAd1;
	}
	/**
	 * @param postalAd2 The postalAd2 to set.
	 */
	public void setPostalAd2(String postalAd2) {
		this.postalAd2 = postalAd2;
	}
	/**
	 * @param postCity The postCity to set.
	 */
	public void setPostCity(String postCity) {
		this.postCity = postCity;
	}
	/**
	 * @param postCountry The postCountry to set.
	 */
	public void setPostCountry(String postCountry) {
		this.postCountry = postCountry;
	}
	/**
	 * @param postPost The postPost to set.
	 */
	public void setPostPost(String postPost) {
		this.postPost = postPost;
	}
	/**
	 * @param rateplancode The rateplancode to set.
	 */
	public void setRateplancode(String rateplancode) {
		this.rateplancode = rateplancode;
	}
	/**
	 * @param resType The resType to set.
	 */
	public void setResType(String resType) {
		this.resType = resType;
	}
	/**
	 * @param roomtypecode The roomtypecode to set.
	 */
	public void setRoomtypecode(String roomtypecode) {
		this.roomtypecode = roomtypecode;
	}
	/**
	 * @param sname The sname to set.
	 */
	public void setSname(String sname) {
		this.sname = sname;
	}
	/**
	 * @param date The startdate to set.
	 */
	public void setStartdate(String date) {
		// Cut at the first space exactly as in setEnddate, so both dates end up in the same form.
		if (date.indexOf(' ')!= -1){
			this.startdate = date.substring(0,date.indexOf(' '));
		}else{
			this.startdate = date ;
		}
	}
	/**
	 * @param totalaftertax The totalaftertax to set.
	 */
	public void setTotalaftertax(String totalaftertax) {
		// No cutting is done here, so any text after a space stays in the value.
		this.totalaftertax = totalaftertax;
	}
	public String getOnRequest() {
		return onRequest;
	}
	public void setOnRequest(String onRequest) {
		this.onRequest = onRequest;
	}
	public String getRackRate() {
		return rackRate;
	}
	public void setRackRate(String rackRate) {
		this.rackRate = rackRate;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
}
