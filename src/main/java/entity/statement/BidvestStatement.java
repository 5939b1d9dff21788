/*
 * Holds one statement line as a JPA entity: header, reservation, vehicle and charge values for a
 * single rental, plus a many-to-one link to the Statement it belongs to. The @Id sits on getId, so
 * the provider uses property access: it reads and writes each column through a getter and setter
 * pair rather than the fields, and each pair names a column. The constructor zeroes most money
 * fields so a new row can be summed at once. Loading a row passes the stored values through the
 * same setters, which replaces those defaults. No method computes or checks anything, so totals
 * and derived values are whatever callers set.
 */
package entity.statement;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class BidvestStatement {
	
	//Header details
	
	private Long id;
	
	/**
	 * Kept as free text. Nothing in this class checks that the money fields share this currency or
	 * converts between currencies.
	 */
	private String currency;
	
	private String clientNo;
	
	private String clientName1;
	
	private String clientName2;
	
	private String costCentre;
	
	//Reservation Details
	
	private String extRef;
	
	private String lodgeCardNo;
	
	private String rentalAgreementNo;
	
	/**
	 * Dates and times are separate Strings with no parsing, so any ordering in a query compares
	 * them as text rather than as calendar values; for example, "9" sorts after "10".
	 */
	private String startDate;
	
	private String startTime;
	
	private String endDate;
	
	private String endTime;
	
	private String outBranch;
	
	private String travellerName;
	
	private String frequentFlyer;
	
	private String airline;
	
	//Vehicle Details
	
	private String chargedVehicleGrp;
	
	private String actualVehicleGrp;
	
	private String model;
	
	/**
	 * Days and kilometres are Strings too, so a caller must parse them before doing arithmetic. A
	 * blank or non-numeric value fails at that parse, not here.
	 */
	private String days;
	
	private String kilometres;
	
	//Rental Details
	
	private java.math.BigDecimal rentalCost;
	
	private java.math.BigDecimal distanceCost;
	
	private java.math.BigDecimal discount;
	
	private java.math.BigDecimal damagerWaiverCost ;
	
	private java.math.BigDecimal theftWaiverCost ;
	
	private java.math.BigDecimal paiCost ;
	
	private java.math.BigDecimal tax ;
	
	private java.math.BigDecimal fuelCost ;
	
	private java.math.BigDecimal sundryCost ;
	
	/**
	 * Stored as given, because no code here adds the charge fields into it. It matches their sum
	 * only if callers keep the two in step.
	 */
	private java.math.BigDecimal totalCost ;
	
	//Other statement details 
	
	private String transNumber;
	
	private String payNumber;
	
	private String payType;
	
	private String transType;
	
	private String iataNumber;
	
	private String invoiceDate;
	
	private java.math.BigDecimal nettTrans ;
	
	private java.math.BigDecimal airportSurcharge ;
	
	private java.math.BigDecimal tourismLevy ;
	
	private java.math.BigDecimal contractFee ;
	
	private java.math.BigDecimal deliveryCharge ;
	
	private java.math.BigDecimal additionalDriverCharge ;
	
	private java.math.BigDecimal oneWayDropOffCharge ;
	
	private java.math.BigDecimal theftOrDamagesCharge ;
	
	private java.math.BigDecimal otherCharges ;
	
	private String profileGroupCode;
	
	private String promotionCode;
	
	/**
	 * This is the owning side of the link: the statementid column is written from this field, so a
	 * row saved with null here belongs to no Statement.
	 */
	private Statement statement;

	private String renterCustomerNumber;

	private String resSourceName;

	private String inBranch;
	
	private String outRegistrationNumber;
	
	private String inRegistrationNumber;

    /**
     * From here down, the constructor does not set the money fields, so they start as null. Adding
     * them to a total needs a null check, whereas the fields above start at zero.
     */
    private java.math.BigDecimal crossBorderCharge;
	
    private java.math.BigDecimal stampDutyCharge;
    
    private java.math.BigDecimal navigationUnitCharge;
    
    private java.math.BigDecimal bagaggeInsurance;
    
    private java.math.BigDecimal windscreenTyreWaiver;
    
    private java.math.BigDecimal adminFee;
    
    private String priceListNumber;
    
    private String tariffPeriodCode;
	
	 /**
	  * This is a BigDecimal while totalRACO2 below is a Float, so combining the two needs an
	  * explicit conversion. The Float side also carries binary rounding; for example, 0.1f is not
	  * exactly one tenth.
	  */
	 private BigDecimal co2EmissionRate;
		
	 private Float totalRACO2;
	 
	 
	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows. Setting these
	 * 19 amounts to BigDecimal.ZERO lets a freshly built row be summed with add() without null
	 * checks. BigDecimal is immutable, so sharing the ZERO constant across fields and instances
	 * has no side effects.
	 */
	public BidvestStatement() {
		
		rentalCost = BigDecimal.ZERO;
		
		distanceCost =  BigDecimal.ZERO;
		
		discount =  BigDecimal.ZERO;
		
		damagerWaiverCost = BigDecimal.ZERO;
		
		theftWaiverCost = BigDecimal.ZERO;
		
		paiCost = BigDecimal.ZERO;
		
		tax = BigDecimal.ZERO;
		
		fuelCost = BigDecimal.ZERO;
		
		sundryCost = BigDecimal.ZERO;
		
		totalCost = BigDecimal.ZERO;
		
		nettTrans = BigDecimal.ZERO;
		
		airportSurcharge = BigDecimal.ZERO;
		
		tourismLevy = BigDecimal.ZERO;
		
		contractFee = BigDecimal.ZERO;
		
		deliveryCharge = BigDecimal.ZERO;
		
		additionalDriverCharge = BigDecimal.ZERO;
		
		oneWayDropOffCharge = BigDecimal.ZERO;
		
		theftOrDamagesCharge = BigDecimal.ZERO;
		
		otherCharges = BigDecimal.ZERO;
		
		
	}

	/**
	 * Ids come from the database sequence bidvest_ids. An allocationSize of 1 makes each insert
	 * take exactly one value from that sequence, and id stays null until the entity is persisted.
	 */
	@Id
	@SequenceGenerator(name="bidvest_sequence",sequenceName="bidvest_ids", allocationSize=1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="bidvest_sequence")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Like every accessor here, this is a plain field read. Any logic added to a getter or setter
	 * would run on each load and flush, because the provider goes through them.
	 */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getClientNo() {
		return clientNo;
	}

	public void setClientNo(String clientNo) {
		this.clientNo = clientNo;
	}

	public String getClientName1() {
		return clientName1;
	}

	public void setClientName1(String clientName1) {
		this.clientName1 = clientName1;
	}

	public String getClientName2() {
		return clientName2;
	}

	public void setClientName2(String clientName2) {
		this.clientName2 = clientName2;
	}

	public String getCostCentre() {
		return costCentre;
	}

	public void setCostCentre(String costCentre) {
		this.costCentre = costCentre;
	}

	public String getExtRef() {
		return extRef;
	}

	public void setExtRef(String extRef) {
		this.extRef = extRef;
	}

	public String getLodgeCardNo() {
		return lodgeCardNo;
	}

	public void setLodgeCardNo(String lodgeCardNo) {
		this.lodgeCardNo = lodgeCardNo;
	}

	public String getRentalAgreementNo() {
		return rentalAgreementNo;
	}

	public void setRentalAgreementNo(String rentalAgreementNo) {
		this.rentalAgreementNo = rentalAgreementNo;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getOutBranch() {
		return outBranch;
	}

	public void setOutBranch(String outBranch) {
		this.outBranch = outBranch;
	}

	public String getTravellerName() {
		return travellerName;
	}

	public void setTravellerName(String travellerName) {
		this.travellerName = travellerName;
	}

	public String getFrequentFlyer() {
		return frequentFlyer;
	}

	public void setFrequentFlyer(String frequentFlyer) {
		this.frequentFlyer = frequentFlyer;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getChargedVehicleGrp() {
		return chargedVehicleGrp;
	}

	public void setChargedVehicleGrp(String chargedVehicleGrp) {
		this.chargedVehicleGrp = chargedVehicleGrp;
	}

	public String getActualVehicleGrp() {
		return actualVehicleGrp;
	}

	public void setActualVehicleGrp(String actualVehicleGrp) {
		this.actualVehicleGrp = actualVehicleGrp;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getKilometres() {
		return kilometres;
	}

	public void setKilometres(String kilometres) {
		this.kilometres = kilometres;
	}

	/**
	 * Returns the field unchanged. With property access, a getter that returned a rounded or
	 * computed value would be the value that gets stored.
	 */
	public java.math.BigDecimal getRentalCost() {
		return rentalCost;
	}

	/**
	 * Has no null guard, so a null from a caller, or from a NULL column during loading, replaces
	 * the zero set by the constructor.
	 */
	public void setRentalCost(java.math.BigDecimal rentalCost) {
		this.rentalCost = rentalCost;
	}

	public java.math.BigDecimal getDistanceCost() {
		return distanceCost;
	}

	public void setDistanceCost(java.math.BigDecimal distanceCost) {
		this.distanceCost = distanceCost;
	}

	public java.math.BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(java.math.BigDecimal discount) {
		this.discount = discount;
	}

	/**
	 * The property name, spelling included, comes from this getter. It sets the default column
	 * name and the matching BidvestStatement_ attribute, so renaming the getter changes both.
	 */
	public java.math.BigDecimal getDamagerWaiverCost() {
		return damagerWaiverCost;
	}

	public void setDamagerWaiverCost(java.math.BigDecimal damagerWaiverCost) {
		this.damagerWaiverCost = damagerWaiverCost;
	}

	public java.math.BigDecimal getTheftWaiverCost() {
		return theftWaiverCost;
	}

	public void setTheftWaiverCost(java.math.BigDecimal theftWaiverCost) {
		this.theftWaiverCost = theftWaiverCost;
	}

	public java.math.BigDecimal getPaiCost() {
		return paiCost;
	}

	public void setPaiCost(java.math.BigDecimal paiCost) {
		this.paiCost = paiCost;
	}

	public java.math.BigDecimal getTax() {
		return tax;
	}

	public void setTax(java.math.BigDecimal tax) {
		this.tax = tax;
	}

	public java.math.BigDecimal getFuelCost() {
		return fuelCost;
	}

	public void setFuelCost(java.math.BigDecimal fuelCost) {
		this.fuelCost = fuelCost;
	}

	public java.math.BigDecimal getSundryCost() {
		return sundryCost;
	}

	public void setSundryCost(java.math.BigDecimal sundryCost) {
		this.sundryCost = sundryCost;
	}

	public java.math.BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(java.math.BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public String getTransNumber() {
		return transNumber;
	}

	public void setTransNumber(String transNumber) {
		this.transNumber = transNumber;
	}

	public String getPayNumber() {
		return payNumber;
	}

	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getIataNumber() {
		return iataNumber;
	}

	public void setIataNumber(String iataNumber) {
		this.iataNumber = iataNumber;
	}

	/**
	 * Another text date, stored as given with no format check.
	 */
	public String getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public java.math.BigDecimal getNettTrans() {
		return nettTrans;
	}

	public void setNettTrans(java.math.BigDecimal nettTrans) {
		this.nettTrans = nettTrans;
	}

	public java.math.BigDecimal getAirportSurcharge() {
		return airportSurcharge;
	}

	public void setAirportSurcharge(java.math.BigDecimal airportSurcharge) {
		this.airportSurcharge = airportSurcharge;
	}

	public java.math.BigDecimal getTourismLevy() {
		return tourismLevy;
	}

	public void setTourismLevy(java.math.BigDecimal tourismLevy) {
		this.tourismLevy = tourismLevy;
	}

	public java.math.BigDecimal getContractFee() {
		return contractFee;
	}

	public void setContractFee(java.math.BigDecimal contractFee) {
		this.contractFee = contractFee;
	}

	public java.math.BigDecimal getDeliveryCharge() {
		return deliveryCharge;
	}

	public void setDeliveryCharge(java.math.BigDecimal deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}

	public java.math.BigDecimal getAdditionalDriverCharge() {
		return additionalDriverCharge;
	}

	public void setAdditionalDriverCharge(java.math.BigDecimal additionalDriverCharge) {
		this.additionalDriverCharge = additionalDriverCharge;
	}

	public java.math.BigDecimal getOneWayDropOffCharge() {
		return oneWayDropOffCharge;
	}

	public void setOneWayDropOffCharge(java.math.BigDecimal oneWayDropOffCharge) {
		this.oneWayDropOffCharge = oneWayDropOffCharge;
	}

	public java.math.BigDecimal getTheftOrDamagesCharge() {
		return theftOrDamagesCharge;
	}

	public void setTheftOrDamagesCharge(java.math.BigDecimal theftOrDamagesCharge) {
		this.theftOrDamagesCharge = theftOrDamagesCharge;
	}

	public java.math.BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(java.math.BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public String getProfileGroupCode() {
		return profileGroupCode;
	}

	public void setProfileGroupCode(String profileGroupCode) {
		this.profileGroupCode = profileGroupCode;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	
	/**
	 * The cascade includes PERSIST, so a new Statement is saved together with this row. It does
	 * not include REMOVE, so deleting this row leaves the linked Statement, which other rows may
	 * still refer to.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    @JoinColumn(name="statementid")
	public Statement getStatement() {
		return statement;
	}

	/**
	 * Changing the Statement on a persisted row moves the row by rewriting statementid at the next
	 * flush. The cascade includes MERGE, so merging this row also merges the Statement passed
	 * here.
	 */
	public void setStatement(Statement statement) {
		this.statement = statement;
	}

	public String getRenterCustomerNumber() {
		return renterCustomerNumber;
	}

	public void setRenterCustomerNumber(String renterCustomerNumber) {
		this.renterCustomerNumber = renterCustomerNumber;
	}

	public String getResSourceName() {
		return resSourceName;
	}

	public void setResSourceName(String resSourceName) {
		this.resSourceName = resSourceName;
	}

	public String getInBranch() {
		return inBranch;
	}

	public void setInBranch(String inBranch) {
		this.inBranch = inBranch;
	}

	public String getOutRegistrationNumber() {
		return outRegistrationNumber;
	}

	public void setOutRegistrationNumber(String outRegistrationNumber) {
		this.outRegistrationNumber = outRegistrationNumber;
	}

	public String getInRegistrationNumber() {
		return inRegistrationNumber;
	}

	public void setInRegistrationNumber(String inRegistrationNumber) {
		this.inRegistrationNumber = inRegistrationNumber;
	}

	public java.math.BigDecimal getCrossBorderCharge() {
		return crossBorderCharge;
	}

	public void setCrossBorderCharge(java.math.BigDecimal crossBorderCharge) {
		this.crossBorderCharge = crossBorderCharge;
	}

	public java.math.BigDecimal getStampDutyCharge() {
		return stampDutyCharge;
	}

	public void setStampDutyCharge(java.math.BigDecimal stampDutyCharge) {
		this.stampDutyCharge = stampDutyCharge;
	}

	public java.math.BigDecimal getNavigationUnitCharge() {
		return navigationUnitCharge;
	}

	public void setNavigationUnitCharge(java.math.BigDecimal navigationUnitCharge) {
		this.navigationUnitCharge = navigationUnitCharge;
	}

	/**
	 * The column name and the metamodel attribute follow this getter's spelling exactly, so
	 * queries must use bagaggeInsurance as written.
	 */
	public java.math.BigDecimal getBagaggeInsurance() {
		return bagaggeInsurance;
	}

	public void setBagaggeInsurance(java.math.BigDecimal bagaggeInsurance) {
		this.bagaggeInsurance = bagaggeInsurance;
	}

	public java.math.BigDecimal getWindscreenTyreWaiver() {
		return windscreenTyreWaiver;
	}

	public void setWindscreenTyreWaiver(java.math.BigDecimal windscreenTyreWaiver) {
		this.windscreenTyreWaiver = windscreenTyreWaiver;
	}

	public java.math.BigDecimal getAdminFee() {
		return adminFee;
	}

	public void setAdminFee(java.math.BigDecimal adminFee) {
		this.adminFee = adminFee;
	}

	public String getPriceListNumber() {
		return priceListNumber;
	}

	public void setPriceListNumber(String priceListNumber) {
		this.priceListNumber = priceListNumber;
	}

	public String getTariffPeriodCode() {
		return tariffPeriodCode;
	}

	public void setTariffPeriodCode(String tariffPeriodCode) {
		this.tariffPeriodCode = tariffPeriodCode;
	}

	public BigDecimal getCo2EmissionRate() {
		return co2EmissionRate;
	}

	public void setCo2EmissionRate(BigDecimal co2EmissionRate) {
		this.co2EmissionRate = co2EmissionRate;
	}

	/**
	 * Returns the Float wrapper, which is null until set. Unboxing it to a float without a null
	 * check throws NullPointerException.
	 */
	public Float getTotalRACO2() {
		return totalRACO2;
	}

	public void setTotalRACO2(Float totalRACO2) {
		this.totalRACO2 = totalRACO2;
	}
	
}
