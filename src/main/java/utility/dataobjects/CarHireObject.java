/*
 * Carries one car rental booking as a serializable bean: reservation and order identifiers, pickup
 * and return dates, office contacts, car group and supplier references, prices and cost
 * breakdowns, loyalty numbers and traveller name. Values come in through setters and leave two
 * ways: through raw getters, or through display getters that turn null into the text "N/A" and
 * format dates and amounts with GeneralFunctions helpers. Several String getters make the "N/A"
 * substitution directly, so those fields never read back as null. toString builds its summary from
 * the raw fields, not from the display getters.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class CarHireObject implements Serializable {

	/**
	 * Every field starts null, and the display getters treat null as not known and print "N/A" for
	 * it.
	 */
	private Long rentalID = null;
	private String reservation_number = null;
	/**
	 * getActual_durationString takes its day count from these two dates, not from actual_duration.
	 */
	private Timestamp from_date = null;
	private Timestamp to_date = null;
	/**
	 * Both durations are Integer values set by callers; nothing keeps them in step with from_date
	 * and to_date.
	 */
	private Integer actual_duration = null;
	private Integer charged_duration = null;
	private String rental_office_phone = null;
	private String rental_office_address = null;
	private String return_office_phone = null;
	private String return_office_address = null;
	private Long car_group = null;
	private String car_group_name = null;
	private String car_group_code = null;
	/**
	 * Money values are BigDecimal, so amounts keep the exact decimal scale they were set with. No
	 * field is computed from the others: the Excl, Incl and tax amounts are each stored as given.
	 */
	private BigDecimal upfront_rental_price = null;
	private String rental_duration = null;
	private BigDecimal additional_cost_per_km = null;
	private String carSupplier = null;
	private Long carSupplierID = null;
	private Integer status = null;
	private Long reservationID = null;
	private BigDecimal savings = null;
	private Integer upfront_rental_distance = null;
	private BigDecimal additExpExcl = null;
	private BigDecimal additExpIncl = null;
	private BigDecimal rentalCostExcl = null;
	private BigDecimal rentalCostIncl = null;
	private BigDecimal waiversExcl = null;
	private BigDecimal waiversIncl = null;
	private BigDecimal costTax = null;
	private BigDecimal totalCostExl = null;
	private String pickupLocation = null;
	private String dropoffLocation = null;
	private String pickupLocationCode = null;
	private String dropoffLocationCode = null;
	private String bookingEngineId = null;
	private String bookingEngineName = null;
	private String wizardNumber = null;
	private String AWDNumber = null;
	private String redClubNumber = null;
	private String loyaltyProgramCode = null;
	private String loyaltyProgramNumber = null;
	private String avisRegionCode = null;
	private Long tripID = null;
	private String surname = null;
	private String title = null;
	private String orderNumber = null;
	private String startFlight = null;
	private String endFlight = null;
	private Long estKm = null;

	/**
	 * The supplier type is only stored and returned, with no "N/A" substitution.
	 */
	private Long carSupplierType = null;

	/*******************************************************************************************************************************
	 * Overridden Methods
	 ******************************************************************************************************************************/
	public String toString(){
		// Reads the raw fields, not the getters, so a null prints as the text "null" rather than
		// "N/A". For example, reservation "R1" with no group name starts "Car Hire Object:
		// Reservation Number R1/Car Group null/". Dates use Timestamp.toString in the yyyy-mm-dd
		// hh:mm:ss.fffffffff form, and every part ends with a slash.
		String retString = "Car Hire Object: Reservation Number " + this.reservation_number
				+ "/" + "Car Group " + this.car_group_name + "/";
		retString += "order number " + this.orderNumber + "/";
		retString += "surname " + this.surname + "/";
		retString += "title " + this.title + "/";
		retString += "from date " + this.from_date + "/";
		retString += "to date " + this.to_date + "/";
		retString += "cost " + this.upfront_rental_price + "/";		
		retString += "additional per km: " + this.additional_cost_per_km + "/";
		retString += "collection address " + this.rental_office_address + "/";
		retString += "collection phone " + this.rental_office_phone + "/";
		retString += "return address " + this.return_office_address + "/";
		retString += "return phone " + this.return_office_phone + "/";
		return retString;
	}

	/*******************************************************************************************************************************
	 * Getters and setter Methods
	 ******************************************************************************************************************************/

	public Integer getActual_duration() {
		return actual_duration;
	}

	/**
	 * actual_duration is checked only for null, to decide whether to compute; its stored number is
	 * never returned. The result is the gap that GeneralFunctions.diffInDays gives between the
	 * string forms of from_date and to_date.
	 */
	public String getActual_durationString() {
		String diffDaysString = null;
		if (this.actual_duration!=null){
			try{
				// Both dates are turned into strings because diffInDays takes string input. A
				// BadDateFormatException from any of these three calls is caught below.
				String startDate = GeneralFunctions.timestampToString(this.from_date);
				String endDate = GeneralFunctions.timestampToString(this.to_date);
				long diffDays = GeneralFunctions.diffInDays(startDate, endDate);
				diffDaysString = String.valueOf(diffDays);
						}
			catch (BadDateFormatException e){
				// The stack trace goes to standard error and the exception is not rethrown, so
				// callers see only "N/A".
				e.printStackTrace();
				diffDaysString = "N/A";
			}
		}
		// A null actual_duration, or a date format failure, gives "N/A". Null dates with a set
		// duration are passed to the helpers as they are.
		if (actual_duration==null){
			return "N/A";
		}
		else{
			return diffDaysString;				
		}
	}

	public BigDecimal getAdditional_cost_per_km() {
		return additional_cost_per_km;
	}

	/**
	 * The helper receives the output of BigDecimal.toString, which uses exponent form for some
	 * values; for example, unscaled value 1 with scale -3 prints as 1E+3.
	 */
	public String getAdditional_cost_per_kmString() {
		if(this.additional_cost_per_km==null){
			return "N/A";
		}
		else{
			return GeneralFunctions.bigDecimalStringToReadableString(this.additional_cost_per_km.toString());
		}
	}

	public Long getCar_group() {
		return car_group;
	}

	/**
	 * Gives the group id as decimal text, so 42 gives "42", or "N/A" when it is unset.
	 */
	public String getCar_groupString() {
		if(this.car_group==null){
			return "N/A";
		}
		else{
			return this.car_group.toString();
		}
	}

	public Integer getCharged_duration() {
		return charged_duration;
	}

	public String getCharged_durationString() {
		if (this.charged_duration==null){
			return "N/A";
		}
		else{
			return this.charged_duration.toString();
		}
	}

	public Timestamp getFrom_date() {
		return from_date;
	}

	/**
	 * Passes Timestamp.toString text, in yyyy-mm-dd hh:mm:ss.fffffffff form, to the helper. Here
	 * the helper's BadDateFormatException propagates to the caller, whereas
	 * getActual_durationString catches it.
	 */
	public String getFrom_dateString() throws BadDateFormatException {
		if(this.from_date==null){
			return "N/A";
		}
		else{
			return GeneralFunctions.timestampStringToReadableString(this.from_date.toString());
		}		
	}

	/**
	 * This getter and the other office, reservation, name and order getters return "N/A" for null,
	 * so a caller can't tell an unset field from one set to the text "N/A".
	 */
	public String getRental_office_address() {
		if (this.rental_office_address==null){
			return "N/A";
		}
		else{
			return this.rental_office_address;
		}		
	}

	public String getRental_office_phone() {
		if (this.rental_office_phone==null){
			return "N/A";
		}
		else{
			return this.rental_office_phone;
		}			
	}

	public Long getRentalID() {
		return rentalID;
	}

	/**
	 * The same substitution applies here, but toString still reads the raw field and prints
	 * "null".
	 */
	public String getReservation_number() {
		if (this.reservation_number==null){
			return "N/A";
		}
		else{
			return this.reservation_number;
		}		
	}

	public String getReturn_office_address() {
		if (this.return_office_address==null){
			return "N/A";
		}
		else{
			return this.return_office_address;
		}			
	}

	public String getReturn_office_phone() {
		if (this.return_office_phone==null){
			return "N/A";
		}
		else{
			return this.return_office_phone;
		}			
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Shows the status as bare integer text; no code is mapped to a label here.
	 */
	public String getStatusString() {
		if(this.status==null){
			return "N/A";
		}
		else{
			return this.status.toString();
		}
	}

	public Timestamp getTo_date() {
		return to_date;
	}

	/**
	 * Follows the same path as getFrom_dateString and declares the same checked exception for
	 * callers to handle.
	 */
	public String getTo_dateString() throws BadDateFormatException {
		if (this.to_date==null){
			return "N/A";
		}
		else{
			return GeneralFunctions.timestampStringToReadableString(this.to_date.toString());
		}			
	}

	public Long getTripID() {
		return tripID;
	}

	public Integer getUpfront_rental_distance() {
		return upfront_rental_distance;
	}

	public String getUpfront_rental_distanceString() {
		if (this.upfront_rental_distance==null){
			return "N/A";
		}
		else{
			return this.upfront_rental_distance.toString();
		}			
	}

	public BigDecimal getUpfront_rental_price() {
		return upfront_rental_price;
	}

	/**
	 * Follows the same path as the per-km cost: the BigDecimal text goes to
	 * bigDecimalStringToReadableString, and null gives "N/A".
	 */
	public String getUpfront_rental_priceString() {
		if (this.upfront_rental_price==null){
			return "N/A";
		}
		else{
			return GeneralFunctions.bigDecimalStringToReadableString(this.upfront_rental_price.toString());
		}			
	}

	/**
	 * Stores the count as given, without rejecting zero or negative values. Its value never
	 * changes what getActual_durationString returns; only switching between null and non-null
	 * does.
	 */
	public void setActual_duration(Integer days) {
		this.actual_duration = days;
	}

	public void setAdditional_cost_per_km(BigDecimal costPerKm) {
		this.additional_cost_per_km = costPerKm;
	}

	public void setCar_group(Long id) {
		this.car_group = id;
	}

	public void setCharged_duration(Integer days) {
		this.charged_duration = days;
	}

	public void setFrom_date(Timestamp date) {
		this.from_date = date;
	}

	public void setRental_office_address(String address) {
		this.rental_office_address = address;
	}

	public void setRental_office_phone(String phone) {
		this.rental_office_phone = phone;
	}

	public void setRentalID(Long id) {
		this.rentalID = id;
	}

	public void setReservation_number(String number) {
		this.reservation_number = number;
	}

	public void setReturn_office_address(String address) {
		this.return_office_address = address;
	}

	public void setReturn_office_phone(String phone) {
		this.return_office_phone = phone;
	}

	public void setStatus(Integer code) {
		this.status = code;
	}

	public void setTo_date(Timestamp date) {
		this.to_date = date;
	}

	public void setTripID(Long id) {
		this.tripID = id;
	}

	public void setUpfront_rental_distance(Integer distance) {
		this.upfront_rental_distance = distance;
	}

	public void setUpfront_rental_price(BigDecimal price) {
		this.upfront_rental_price = price;
	}

	/**
	 * Returns "N/A" in place of null, while toString prints the raw field.
	 */
	public String getCar_group_name() {
		if(car_group_name == null){
			return "N/A";
		}
		else{
			return car_group_name;
		}
	}

	public void setCar_group_name(String name) {
		this.car_group_name = name;
	}

	public String getSurname() {
		if(surname == null){
			return "N/A";
		}
		else{
			return surname;
		}
	}
	
	public String getTitle() {
		if(title == null){
			return "N/A";
		}
		else{
			return title;
		}
	}	
	
	public void setSurname(String name) {
		this.surname = name;
	}	

	public void setTitle(String name) {
		this.title = name;
	}	
	
	public String getOrderNumber() {
		if(orderNumber == null){
			return "N/A";
		}
		else{
			return orderNumber;
		}
	}

	public void setOrderNumber(String number) {
		this.orderNumber = number;
	}

	/**
	 * From here on, most getters return raw values, null included; the exceptions are getSurname,
	 * getTitle and getOrderNumber.
	 */
	public String getCarSupplier() {
		return carSupplier;
	}

	public void setCarSupplier(String name) {
		this.carSupplier = name;
	}

	public String getCar_group_code() {
		return car_group_code;
	}

	public void setCar_group_code(String code) {
		this.car_group_code = code;
	}	
	
	public String getEndFlight() {
		return endFlight;
	}	
	
	public String getStartFlight() {
		return startFlight;
	}	
	
	public void setEndFlight(String flight){
		this.endFlight = flight;
	}		
	
	public void setStartFlight(String flight){
		this.startFlight = flight;
	}

	public String getDropoffLocation() {
		return dropoffLocation;
	}

	public String getPickupLocation() {
		return pickupLocation;
	}

	public void setDropoffLocation(String location) {
		this.dropoffLocation = location;
	}

	public void setPickupLocation(String location) {
		this.pickupLocation = location;
	}

	public BigDecimal getAdditExpExcl() {
		return additExpExcl;
	}

	public BigDecimal getAdditExpIncl() {
		return additExpIncl;
	}

	public BigDecimal getCostTax() {
		return costTax;
	}

	public Long getEstKm() {
		return estKm;
	}

	public BigDecimal getRentalCostExcl() {
		return rentalCostExcl;
	}

	public BigDecimal getRentalCostIncl() {
		return rentalCostIncl;
	}

	public BigDecimal getTotalCostExl() {
		return totalCostExl;
	}

	public BigDecimal getWaiversExcl() {
		return waiversExcl;
	}

	public BigDecimal getWaiversIncl() {
		return waiversIncl;
	}

	public void setAdditExpExcl(BigDecimal amount) {
		this.additExpExcl = amount;
	}

	public void setAdditExpIncl(BigDecimal amount) {
		this.additExpIncl = amount;
	}

	public void setCostTax(BigDecimal amount) {
		this.costTax = amount;
	}

	public void setEstKm(Long km) {
		this.estKm = km;
	}

	public void setRentalCostExcl(BigDecimal amount) {
		this.rentalCostExcl = amount;
	}

	public void setRentalCostIncl(BigDecimal amount) {
		this.rentalCostIncl = amount;
	}

	public void setTotalCostExl(BigDecimal amount) {
		this.totalCostExl = amount;
	}

	public void setWaiversExcl(BigDecimal amount) {
		this.waiversExcl = amount;
	}

	public void setWaiversIncl(BigDecimal amount) {
		this.waiversIncl = amount;
	}

	public String getRental_duration() {
		return rental_duration;
	}

	public void setRental_duration(String duration) {
		this.rental_duration = duration;
	}

	public Long getCarSupplierID() {
		return carSupplierID;
	}

	public String getDropoffLocationCode() {
		return dropoffLocationCode;
	}

	public String getPickupLocationCode() {
		return pickupLocationCode;
	}

	public Long getReservationID() {
		return reservationID;
	}

	public BigDecimal getSavings() {
		return savings;
	}

	public void setCarSupplierID(Long id) {
		this.carSupplierID = id;
	}

	public void setDropoffLocationCode(String code) {
		this.dropoffLocationCode = code;
	}

	public void setPickupLocationCode(String code) {
		this.pickupLocationCode = code;
	}

	public void setReservationID(Long id) {
		this.reservationID = id;
	}

	public void setSavings(BigDecimal amount) {
		this.savings = amount;
	}

	public String getAWDNumber() {
		return AWDNumber;
	}

	public String getLoyaltyProgramCode() {
		return loyaltyProgramCode;
	}

	public String getLoyaltyProgramNumber() {
		return loyaltyProgramNumber;
	}

	public String getRedClubNumber() {
		return redClubNumber;
	}

	public String getWizardNumber() {
		return wizardNumber;
	}

	public void setAWDNumber(String number){
		this.AWDNumber = number;
	}

	public void setLoyaltyProgramCode(String code) {
		this.loyaltyProgramCode = code;
	}

	public void setLoyaltyProgramNumber(String number) {
		this.loyaltyProgramNumber = number;
	}

	public void setRedClubNumber(String number) {
		this.redClubNumber = number;	
	}

	public void setWizardNumber(String number){
		this.wizardNumber = number;
	}


	public String getAvisRegionCode() {
		return avisRegionCode;
	}

	public void setAvisRegionCode(String code) {
		this.avisRegionCode = code;
	}

	public String getBookingEngineId() {
		return bookingEngineId;
	}

	public String getBookingEngineName() {
		return bookingEngineName;
	}

	public void setBookingEngineId(String id) {
		this.bookingEngineId = id;
	}

	public void setBookingEngineName(String name) {
		this.bookingEngineName = name;
	}

	public Long getCarSupplierType() {
		return carSupplierType;
	}

	/**
	 * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
	 * field.
	 */
	public void setCarSupplierType(Long carSupplierType) {
		this.carSupplierType = carSupplierType;
	}

}
