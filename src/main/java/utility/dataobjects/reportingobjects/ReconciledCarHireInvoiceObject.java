/*
 * Holds one car hire invoice line for a reconciliation report and compares what was booked with
 * what was invoiced. Values are kept as strings exactly as set. Most location and fee getters pass
 * them through ReconciledCarHireObject.createDataMessage, so null or "-1" displays as "N/A"; the
 * dates, car groups, distance, rate code, rental days, tax and totals come back raw. calculate
 * reads the booked and invoiced totals and fills the two difference fields, so it must run after
 * both totals are set and before the differences are read.
 */
package utility.dataobjects.reportingobjects;

import java.text.NumberFormat;

public class ReconciledCarHireInvoiceObject {

	/**
	 * One locale-default NumberFormat is shared by all instances. NumberFormat is not
	 * synchronized, so calculate locks it while parsing.
	 */
	private static NumberFormat formatNumber = NumberFormat.getNumberInstance();

	private String startDateTime = null;
	private String endDateTime = null;
	private String startLocation = null;
	private String endLocation = null;

	private String rentalPeriodDays;
	private String bookedCarGroup;
	private String chargedCarGroup;
	private String distanceDriven;
	
	private String rateCode;
	private String timeAndMileageAmount;
	private String taxAmount;
	private String fuelAmount;
	private String discountAmount;
	private String totalRentalAmount;

	private String sundriesTotal;
	private String insuranceTotal;
	private String theftInsurance;
	private String damageInsurance;
	private String accidentInsurance;
	private String airportSurcharge;
	private String tourismLevy;
	private String contractFee;
	private String deliveryCollectionFee;
	private String additionDriverFee;
	private String theftDamageFee;
	private String oneWayFee;
	private String otherFee;
	
	/**
	 * Booked total as text, and the base that calculate divides by; if it is left null, it fails
	 * to parse and counts as 0.
	 */
	private String bookedTotalRentalAmount = null;
	/**
	 * Output of calculate: invoiced minus booked, at two decimals; null until calculate or the
	 * setter runs.
	 */
	private String diffBookedAndPaidAmount;
	/**
	 * Output of calculate: the difference as a share of the booked total, formatted as a
	 * percentage in the default locale.
	 */
	private String diffBookedAndPaidPercentage;

	public ReconciledCarHireInvoiceObject() {

	}

	public String getEndDateTime() {
		return this.endDateTime;
	}

	public String getEndLocation() {
		return ReconciledCarHireObject.createDataMessage(this.endLocation);
	}

	public String getStartDateTime() {
		return this.startDateTime;
	}

	public String getStartLocation() {
		return ReconciledCarHireObject.createDataMessage(this.startLocation);
	}

	public void setEndDateTime(String value) {
		this.endDateTime = value;
	}

	public void setEndLocation(String value) {
		this.endLocation = value;
	}

	public void setStartDateTime(String value) {
		this.startDateTime = value;
	}

	public void setStartLocation(String value) {
		this.startLocation = value;
	}

	public String getBookedCarGroup() {
		return bookedCarGroup;
	}

	public String getChargedCarGroup() {
		return chargedCarGroup;
	}

	public String getDiscountAmount() {
		return ReconciledCarHireObject.createDataMessage(discountAmount);
	}

	public String getDistanceDriven() {
		return distanceDriven;
	}

	public String getFuelAmount() {
		return ReconciledCarHireObject.createDataMessage(fuelAmount);
	}

	public String getInsuranceTotal() {
		return ReconciledCarHireObject.createDataMessage(insuranceTotal);
	}

	public String getRateCode() {
		return rateCode;
	}

	public String getRentalPeriodDays() {
		return rentalPeriodDays;
	}

	public String getSundriesTotal() {
		return ReconciledCarHireObject.createDataMessage(sundriesTotal);
	}

	/**
	 * Tax is returned raw, unlike the fee and insurance getters.
	 */
	public String getTaxAmount() {
		return taxAmount;
	}

	public String getTimeAndMileageAmount() {
		return ReconciledCarHireObject.createDataMessage(timeAndMileageAmount);
	}

	/**
	 * Returned raw, without the "N/A" mapping; this is the value calculate parses as the paid
	 * total.
	 */
	public String getTotalRentalAmount() {
		return totalRentalAmount;
	}

	public void setBookedCarGroup(String value) {
		bookedCarGroup = value;
	}

	public void setChargedCarGroup(String value) {
		chargedCarGroup = value;
	}

	public void setDiscountAmount(String value) {
		discountAmount = value;
	}

	public void setDistanceDriven(String value) {
		distanceDriven = value;
	}

	public void setFuelAmount(String value) {
		fuelAmount = value;
	}

	public void setInsuranceTotal(String value) {
		insuranceTotal = value;
	}

	public void setRateCode(String value) {
		rateCode = value;
	}

	public void setRentalPeriodDays(String value) {
		rentalPeriodDays = value;
	}

	public void setSundriesTotal(String value) {
		sundriesTotal = value;
	}

	public void setTaxAmount(String value) {
		taxAmount = value;
	}

	public void setTimeAndMileageAmount(String value) {
		timeAndMileageAmount = value;
	}

	public void setTotalRentalAmount(String value) {
		totalRentalAmount = value;
	}

	public String getTheftInsurance() {
		return ReconciledCarHireObject.createDataMessage(theftInsurance);
	}

	public void setTheftInsurance(String value) {
		theftInsurance = value;
	}

	public String getAccidentInsurance() {
		return ReconciledCarHireObject.createDataMessage(accidentInsurance);
	}

	public String getAdditionDriverFee() {
		return ReconciledCarHireObject.createDataMessage(additionDriverFee);
	}

	public String getAirportSurcharge() {
		return ReconciledCarHireObject.createDataMessage(airportSurcharge);
	}

	public String getContractFee() {
		return ReconciledCarHireObject.createDataMessage(contractFee);
	}

	public String getDamageInsurance() {
		return ReconciledCarHireObject.createDataMessage(damageInsurance);
	}

	public String getDeliveryCollectionFee() {
		return ReconciledCarHireObject.createDataMessage(deliveryCollectionFee);
	}

	public String getOneWayFee() {
		return ReconciledCarHireObject.createDataMessage(oneWayFee);
	}

	public String getOtherFee() {
		return ReconciledCarHireObject.createDataMessage(otherFee);
	}

	public String getTheftDamageFee() {
		return ReconciledCarHireObject.createDataMessage(theftDamageFee);
	}

	public String getTourismLevy() {
		return ReconciledCarHireObject.createDataMessage(tourismLevy);
	}

	public void setAccidentInsurance(String value) {
		accidentInsurance = value;
	}

	public void setAdditionDriverFee(String value) {
		additionDriverFee = value;
	}

	public void setAirportSurcharge(String value) {
		airportSurcharge = value;
	}

	public void setContractFee(String value) {
		contractFee = value;
	}

	public void setDamageInsurance(String value) {
		damageInsurance = value;
	}

	public void setDeliveryCollectionFee(String value) {
		deliveryCollectionFee = value;
	}

	public void setOneWayFee(String value) {
		oneWayFee = value;
	}

	public void setOtherFee(String value) {
		otherFee = value;
	}

	public void setTheftDamageFee(String value) {
		theftDamageFee = value;
	}

	public void setTourismLevy(String value) {
		tourismLevy = value;
	}

	public String getBookedTotalRentalAmount() {
		return bookedTotalRentalAmount;
	}

	public void setBookedTotalRentalAmount(String value) {
		bookedTotalRentalAmount = value;
	}

	public String getDiffBookedAndPaidAmount() {
		return diffBookedAndPaidAmount;
	}

	public String getDiffBookedAndPaidPercentage() {
		return diffBookedAndPaidPercentage;
	}

	public void setDiffBookedAndPaidAmount(String value) {
		diffBookedAndPaidAmount = value;
	}

	public void setDiffBookedAndPaidPercentage(String value) {
		diffBookedAndPaidPercentage = value;
	}

	/**
	 * Worked example in a locale with comma grouping and dot decimals: booked "1,000.00" and paid
	 * "1,150.50" give diff 150.5, stored as "150.50", and diffPerc 0.1505, formatted as "15%"
	 * because the percent format shows no decimals by default. Repeated calls recompute from the
	 * current totals and overwrite both outputs.
	 */
	public void calculate() {
		// Step 1. Calculate Total Booked ...
		double bookedAmount = 0;
		double paidAmount = 0;

		// The shared formatter is locked only for the parse. Any exception leaves bookedAmount at
		// 0, including NullPointerException for a null total and ParseException for text with no
		// leading number. Text after a leading number is ignored, so "12.50 total" parses as 12.5.
		try {
			synchronized (formatNumber) {
				bookedAmount = formatNumber.parse(getBookedTotalRentalAmount())
						.doubleValue();
			}
		} catch (Exception e) {
		}

		try {
			// The paid total is read the same way as the booked total, so "1,234.50" is accepted
			// here too. A null or unparsable value leaves it at 0.
			synchronized (formatNumber) {
				paidAmount = formatNumber.parse(getTotalRentalAmount()).doubleValue();
			}
		} catch (Exception e) {
		}

		// A positive difference means more was paid than booked.
		double diff = paidAmount - bookedAmount;
		// With a booked amount of 0 this double division yields Infinity, -Infinity or NaN (when
		// paid is also 0) instead of throwing, and the percent format prints the locale's infinity
		// or NaN symbol.
		double diffPerc = diff / bookedAmount;

		// Rounded to two places with HALF_UP from the exact binary value of diff; toString gives
		// plain digits such as "150.50" or "-20.00".
		setDiffBookedAndPaidAmount(new java.math.BigDecimal(diff).setScale(2,
				java.math.BigDecimal.ROUND_HALF_UP).toString());
		// A new percent formatter is made on each call in the default locale, so this line needs
		// no lock; -0.2 becomes "-20%".
		setDiffBookedAndPaidPercentage(NumberFormat.getPercentInstance()
				.format(diffPerc));
	}
}
