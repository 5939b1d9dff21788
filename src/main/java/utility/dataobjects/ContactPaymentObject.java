/*
 * Plain holder for a payer's or guest's contact details, arrival time, special requests and card
 * details, all kept as strings. Its getters and setters store and return values unchanged and
 * check nothing. Expiry month and year are separate strings, so any format or range rule is left
 * to the code that fills or reads them.
 */
package utility.dataobjects;

public class ContactPaymentObject {
	protected String title = null;
	protected String fname = null;
	protected String sname = null;
	protected String email = null;
	protected String telephone = null;
	/**
	 * Free text; nothing here parses it as a time.
	 */
	protected String timeArrival = null;
	protected String specialRequests = null;
	
	/**
	 * Declared without an initialiser but, as reference fields, these start null like those above.
	 */
	protected String creditCardType;
	protected String creditCardNumber;
	protected String creditCardHolderName;
	protected String expiryMonth;
	protected String expiryYear;
	
public String getCreditCardHolderName() {
	return creditCardHolderName;
}

public String getCreditCardNumber() {
	return creditCardNumber;
}

public String getCreditCardType() {
	return creditCardType;
}

public String getEmail() {
	return email;
}

public String getExpiryMonth() {
	return expiryMonth;
}

public String getExpiryYear() {
	return expiryYear;
}

public String getFname() {
	return fname;
}

public String getSname() {
	return sname;
}

public String getTelephone() {
	return telephone;
}

public void setCreditCardHolderName(String value) {
	this.creditCardHolderName = value;
}

public void setCreditCardNumber(String value) {
	this.creditCardNumber = value;
}

public void setCreditCardType(String value) {
	this.creditCardType = value;
}

public void setEmail(String value) {
	this.email = value;
}

public void setExpiryMonth(String value) {
	this.expiryMonth = value;
}

public void setExpiryYear(String value) {
	this.expiryYear = value;
}

public void setFname(String value) {
	this.fname = value;
}

public void setSname(String value) {
	this.sname = value;
}

public void setTelephone(String value) {
	this.telephone = value;
}

public java.lang.String getSpecialRequests() {
	return specialRequests;
}

public java.lang.String getTimeArrival() {
	return timeArrival;
}

public void setSpecialRequests(java.lang.String newSpecialRequests) {
	specialRequests = newSpecialRequests;
}

public void setTimeArrival(java.lang.String newTimeArrival) {
	timeArrival = newTimeArrival;
}

public java.lang.String getTitle() {
	return title;
}

public void setTitle(java.lang.String newTitle) {
	title = newTitle;
}
}
