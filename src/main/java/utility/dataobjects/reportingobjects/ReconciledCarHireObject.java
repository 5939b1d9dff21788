/*
 * Report row for one reconciled car hire, carrying driver, car and supplier details, billed
 * charges, payment details and links to the booking and invoice objects. Most getters pass values
 * through createDataMessage, so null or "-1" shows as "N/A". The charge setters also convert their
 * input with GeneralFunctions.bigDecimalStringToReadableString before storing it. The payment,
 * rental ID and order fields are stored and returned unchanged.
 */
package utility.dataobjects.reportingobjects;

import utility.GeneralFunctions;
import utility.dataobjects.CarHireObject;

public class ReconciledCarHireObject extends ReportingObject {

	/**
	 * Invoice-side figures for this rental, set separately; null until setInvoiceObject is called.
	 */
	private ReconciledCarHireInvoiceObject invoiceObject;

	private String rentalId = null;

	// Car Details
	private String supplierNumber = null;
	private String reservationNumber = null;
	private String fname = null;
	private String sname = null;
	private String title = null;
	private String regNo = null;
	private String carGroup = null;
	private String carGroupName = null;

	private String billedDays = null;
	private String billedKMs = null;

	private String airportSurcharge = null;
	private String oneWay = null;
	private String contractFee = null;
	private String vat = null;
	private String invoiceAmount = null;

	private String carSupplierName = null;
	
	private String VoucherNumber = null;
	private String CreditCardType = null;
	private String CreditCardNumber = null;
	private String CardHolder = null;
	private String TransactionDate = null;
	
	private String orderNr = null;
	
	/**
	 * The booking this row is reconciled against, stored and returned as given.
	 */
	private CarHireObject bookingObject = null;
	
	private String savings = null;

	/**
	 * Tags every instance with the CARHIREREPORT report type.
	 */
	public ReconciledCarHireObject() {
		setReportType(CARHIREREPORT);
	}

	/**
	 * Package-private and static so ReconciledCarHireInvoiceObject can share it. Null or exactly
	 * "-1" becomes "N/A"; anything else, including "" or "-1.00", is returned unchanged.
	 */
	static String createDataMessage(String value) {
		if (value == null || value.equals("-1")) {
			return "N/A";
		}

		return value;
	}

	public String getCarGroup() {
		return createDataMessage(carGroup);
	}

	public String getCarGroupName() {
		return createDataMessage(carGroupName);
	}

	public String getCarSupplierName() {
		return createDataMessage(carSupplierName);
	}

	public String getReservationNumber() {
		return createDataMessage(reservationNumber);
	}

	public void setSavings(String value) {
		savings = value;
	}
	
	/**
	 * Joins the raw fields with spaces and bypasses createDataMessage, so a null field appears as
	 * "null" and "-1" stays as it is.
	 */
	@Override
	public String toString() {
		String ret = "";

		ret = carGroup + " " + regNo + " " + reservationNumber + " "
				+ airportSurcharge + " " + billedDays + " " + billedKMs + " "
				+ contractFee + " " + vat + " " + invoiceAmount + " "
				+ oneWay;

		return ret;
	}

	public String getAirportSurcharge() {
		return createDataMessage(airportSurcharge);
	}

	public String getBilledDays() {
		return createDataMessage(billedDays);
	}

	public String getBilledKMs() {
		return createDataMessage(billedKMs);
	}

	public CarHireObject getBookingObject() {
		return bookingObject;
	}

	public String getContractFee() {
		return createDataMessage(contractFee);
	}

	public String getFname() {
		return createDataMessage(fname);
	}

	public String getInvoiceAmount() {
		return createDataMessage(invoiceAmount);
	}

	public String getOneWay() {
		return createDataMessage(oneWay);
	}

	public String getRegNo() {
		return createDataMessage(regNo);
	}

	public String getSname() {
		return createDataMessage(sname);
	}

	public String getSupplierNumber() {
		return createDataMessage(supplierNumber);
	}

	public String getTitle() {
		return createDataMessage(title);
	}

	public String getVat() {
		return createDataMessage(vat);
	}

	/**
	 * Charge setters store the converted string, so the getter returns GeneralFunctions' form of
	 * the value, then mapped through createDataMessage.
	 */
	public void setAirportSurcharge(String value) {
		airportSurcharge = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setBilledDays(String value) {
		billedDays = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setBilledKMs(String value) {
		billedKMs = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setBookingObject(CarHireObject value) {
		bookingObject = value;
	}

	/**
	 * Stored raw; only the getter applies the "N/A" mapping.
	 */
	public void setCarGroup(String value) {
		carGroup = value;
	}

	public void setCarSupplierName(String value) {
		carSupplierName = value;
	}

	public void setContractFee(String value) {
		contractFee = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setFname(String value) {
		fname = value;
	}

	public void setInvoiceAmount(String value) {
		invoiceAmount = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setOneWay(String value) {
		oneWay = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setRegNo(String value) {
		regNo = value;
	}

	public void setReservationNumber(String value) {
		reservationNumber = value;
	}

	public void setSname(String value) {
		sname = value;
	}

	public void setSupplierNumber(String value) {
		supplierNumber = value;
	}

	public void setTitle(String value) {
		title = value;
	}

	public void setVat(String value) {
		vat = GeneralFunctions.bigDecimalStringToReadableString(value);
	}

	public void setCarGroupName(String value) {
		carGroupName = value;
	}

	/**
	 * Savings are stored raw but read through the "N/A" mapping, like the other text fields.
	 */
	public String getSavings() {
		return ReconciledCarHireObject.createDataMessage(savings);
	}

	/**
	 * Payment details skip createDataMessage, so null comes back as null rather than "N/A".
	 */
	public String getCardHolder() {
		return CardHolder;
	}

	public String getCreditCardNumber() {
		return CreditCardNumber;
	}

	public String getCreditCardType() {
		return CreditCardType;
	}

	public String getTransactionDate() {
		return TransactionDate;
	}

	public String getVoucherNumber() {
		return VoucherNumber;
	}

	public void setCardHolder(String value) {
		CardHolder = value;
	}

	public void setCreditCardNumber(String value) {
		CreditCardNumber = value;
	}
	
	public void setCreditCardType(String value) {
		CreditCardType = value;
	}

	public void setTransactionDate(String value) {
		TransactionDate = value;
	}
	
	public void setVoucherNumber(String value) {
		VoucherNumber = value;
	}

	/**
	 * Returned raw, like orderNr.
	 */
	public String getRentalId() {
		return rentalId;
	}

	public void setRentalId(String value) {
		rentalId = value;
	}

	/**
	 * Returns the stored reference, or null if none was set.
	 */
	public ReconciledCarHireInvoiceObject getInvoiceObject() {
		return invoiceObject;
	}

	public void setInvoiceObject(ReconciledCarHireInvoiceObject value) {
		invoiceObject = value;
	}

	public String getOrderNr() {
		return orderNr;
	}

	public void setOrderNr(String value) {
		orderNr = value;
	}
}
