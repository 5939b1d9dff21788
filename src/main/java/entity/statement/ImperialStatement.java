/*
 * Maps one line of statement data to a JPA entity. It holds text fields for client, rental,
 * vehicle, traveller and transaction details, BigDecimal amounts for the charges, and a
 * many-to-one link to the Statement the line belongs to. The mapping annotations sit on getId and
 * getStatement, so the persistence provider reads and writes the row through the getters and
 * setters. The setters do no checks or arithmetic, so whatever a caller sets is exactly what gets
 * stored.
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
public class ImperialStatement {

    /**
     * Stays null on a new instance until the provider assigns a value from the imperial_ids
     * sequence when the entity is persisted.
     */
    private Long id;
    private String currency;
    private String clientNo;
    private String clientName1;
    private String clientName2;
    private String costCentre;
    private String extRef;
    private String lodgeCardNo;
    private String rentalAgreementNo;
    /**
     * Start and end dates and times are four separate strings kept as the text they were set with,
     * so nothing here parses or checks their format. Ordering or range filters on them in queries
     * compare characters rather than dates, and invoiceDate below works the same way.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String outBranch;
    private String travellerName;
    private String frequentFlyer;
    private String airline;
    private String chargedVehicleGrp;
    private String actualVehicleGrp;
    private String model;
    /**
     * Days and kilometres are strings too, so a caller has to parse them before doing arithmetic,
     * and a non-numeric value is stored as given.
     */
    private String days;
    private String kilometres;
    /**
     * These amounts start at BigDecimal.ZERO, so a freshly built row reports zero rather than null
     * for any charge that was never set. The defaults run from rentalCost through totalCost here,
     * and again from nettTrans through otherCharges below.
     */
    private BigDecimal rentalCost = BigDecimal.ZERO;
    private BigDecimal distanceCost = BigDecimal.ZERO;
    private BigDecimal discount = BigDecimal.ZERO;
    private BigDecimal damagerWaiverCost = BigDecimal.ZERO;
    private BigDecimal theftWaiverCost = BigDecimal.ZERO;
    private BigDecimal paiCost = BigDecimal.ZERO;
    private BigDecimal tax = BigDecimal.ZERO;
    private BigDecimal fuelCost = BigDecimal.ZERO;
    private BigDecimal sundryCost = BigDecimal.ZERO;
    /**
     * The total is stored as set, not derived: nothing in this class adds up the component
     * charges. So totalCost agrees with the fields above only if the code that fills them makes it
     * so.
     */
    private BigDecimal totalCost = BigDecimal.ZERO;
    private String transNumber;
    private String payNumber;
    private String payType;
    private String transType;
    private String iataNumber;
    private String invoiceDate;
    private BigDecimal nettTrans = BigDecimal.ZERO;
    private BigDecimal airportSurcharge = BigDecimal.ZERO;
    private BigDecimal tourismLevy = BigDecimal.ZERO;
    private BigDecimal contractFee = BigDecimal.ZERO;
    private BigDecimal deliveryCharge = BigDecimal.ZERO;
    private BigDecimal additionalDriverCharge = BigDecimal.ZERO;
    private BigDecimal oneWayDropOffCharge = BigDecimal.ZERO;
    private BigDecimal theftOrDamagesCharge = BigDecimal.ZERO;
    private BigDecimal otherCharges = BigDecimal.ZERO;
    private String profileGroupCode;
    private String promotionCode;
    /**
     * This field is the owning side of the link to Statement, and its value becomes the
     * statementid column through the mapping on getStatement.
     */
    private entity.statement.Statement statement;
    private String renterCustomerNumber;
    private String resSourceName;
    private String inBranch;
    private String outRegistrationNumber;
    private String inRegistrationNumber;
    /**
     * Unlike the charges above, crossBorderCharge through adminFee have no default. They are null
     * until set, so totals built from them must handle null.
     */
    private BigDecimal crossBorderCharge;
    private BigDecimal stampDutyCharge;
    private BigDecimal navigationUnitCharge;
    private BigDecimal bagaggeInsurance;
    private BigDecimal windscreenTyreWaiver;
    private BigDecimal adminFee;
    private String priceListNumber;
    private String tariffPeriodCode;
    /**
     * co2EmissionRate is also null by default. totalRACO2 is a Float rather than a BigDecimal, so
     * it holds a binary floating-point approximation and is null when unset.
     */
    private BigDecimal co2EmissionRate;
    private Float totalRACO2;

    @Id
    @SequenceGenerator(allocationSize = 1, name = "imperial_sequence", sequenceName = "imperial_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "imperial_sequence")
    public Long getId() {
        return id;
    }

    /**
     * Because access is by property, the provider sets the id through this method, both when
     * loading a row and when storing the value it took from the sequence.
     */
    public void setId(Long id) {
        this.id = id;
    }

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

    public BigDecimal getRentalCost() {
        return rentalCost;
    }

    /**
     * Like the other amount setters, this one accepts null and overwrites the ZERO default with
     * it.
     */
    public void setRentalCost(BigDecimal rentalCost) {
        this.rentalCost = rentalCost;
    }

    public BigDecimal getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(BigDecimal distanceCost) {
        this.distanceCost = distanceCost;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getDamagerWaiverCost() {
        return damagerWaiverCost;
    }

    public void setDamagerWaiverCost(BigDecimal damagerWaiverCost) {
        this.damagerWaiverCost = damagerWaiverCost;
    }

    public BigDecimal getTheftWaiverCost() {
        return theftWaiverCost;
    }

    public void setTheftWaiverCost(BigDecimal theftWaiverCost) {
        this.theftWaiverCost = theftWaiverCost;
    }

    public BigDecimal getPaiCost() {
        return paiCost;
    }

    public void setPaiCost(BigDecimal paiCost) {
        this.paiCost = paiCost;
    }

    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public BigDecimal getFuelCost() {
        return fuelCost;
    }

    public void setFuelCost(BigDecimal fuelCost) {
        this.fuelCost = fuelCost;
    }

    public BigDecimal getSundryCost() {
        return sundryCost;
    }

    public void setSundryCost(BigDecimal sundryCost) {
        this.sundryCost = sundryCost;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    /**
     * Sets the total directly; changing a component charge afterwards does not update it.
     */
    public void setTotalCost(BigDecimal totalCost) {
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

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public BigDecimal getNettTrans() {
        return nettTrans;
    }

    public void setNettTrans(BigDecimal nettTrans) {
        this.nettTrans = nettTrans;
    }

    public BigDecimal getAirportSurcharge() {
        return airportSurcharge;
    }

    public void setAirportSurcharge(BigDecimal airportSurcharge) {
        this.airportSurcharge = airportSurcharge;
    }

    public BigDecimal getTourismLevy() {
        return tourismLevy;
    }

    public void setTourismLevy(BigDecimal tourismLevy) {
        this.tourismLevy = tourismLevy;
    }

    public BigDecimal getContractFee() {
        return contractFee;
    }

    public void setContractFee(BigDecimal contractFee) {
        this.contractFee = contractFee;
    }

    public BigDecimal getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(BigDecimal deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public BigDecimal getAdditionalDriverCharge() {
        return additionalDriverCharge;
    }

    public void setAdditionalDriverCharge(BigDecimal additionalDriverCharge) {
        this.additionalDriverCharge = additionalDriverCharge;
    }

    public BigDecimal getOneWayDropOffCharge() {
        return oneWayDropOffCharge;
    }

    public void setOneWayDropOffCharge(BigDecimal oneWayDropOffCharge) {
        this.oneWayDropOffCharge = oneWayDropOffCharge;
    }

    public BigDecimal getTheftOrDamagesCharge() {
        return theftOrDamagesCharge;
    }

    public void setTheftOrDamagesCharge(BigDecimal theftOrDamagesCharge) {
        this.theftOrDamagesCharge = theftOrDamagesCharge;
    }

    public BigDecimal getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(BigDecimal otherCharges) {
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
     * cascade covers persist, merge and refresh but not remove, so removing one ImperialStatement
     * leaves the Statement it points to in place. The foreign key column is
     * statementid.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    @JoinColumn(name = "statementid")
    public entity.statement.Statement getStatement() {
        return statement;
    }

    /**
     * Only this side of the link is set: the statementid column is written from this field on
     * flush, and nothing here adds the row to anything held by Statement. Because PERSIST and
     * MERGE cascade, a Statement that is still new when this row is persisted or merged is saved
     * along with it.
     */
    public void setStatement(entity.statement.Statement statement) {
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

    /**
     * Returns null, not zero, for a row where the charge was never set, which differs from
     * getRentalCost and the other defaulted amounts.
     */
    public BigDecimal getCrossBorderCharge() {
        return crossBorderCharge;
    }

    public void setCrossBorderCharge(BigDecimal crossBorderCharge) {
        this.crossBorderCharge = crossBorderCharge;
    }

    public BigDecimal getStampDutyCharge() {
        return stampDutyCharge;
    }

    public void setStampDutyCharge(BigDecimal stampDutyCharge) {
        this.stampDutyCharge = stampDutyCharge;
    }

    public BigDecimal getNavigationUnitCharge() {
        return navigationUnitCharge;
    }

    public void setNavigationUnitCharge(BigDecimal navigationUnitCharge) {
        this.navigationUnitCharge = navigationUnitCharge;
    }

    public BigDecimal getBagaggeInsurance() {
        return bagaggeInsurance;
    }

    public void setBagaggeInsurance(BigDecimal bagaggeInsurance) {
        this.bagaggeInsurance = bagaggeInsurance;
    }

    public BigDecimal getWindscreenTyreWaiver() {
        return windscreenTyreWaiver;
    }

    public void setWindscreenTyreWaiver(BigDecimal windscreenTyreWaiver) {
        this.windscreenTyreWaiver = windscreenTyreWaiver;
    }

    public BigDecimal getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(BigDecimal adminFee) {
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
     * May return null; unboxing the result into a primitive float then throws
     * NullPointerException.
     */
    public Float getTotalRACO2() {
        return totalRACO2;
    }

    public void setTotalRACO2(Float totalRACO2) {
        this.totalRACO2 = totalRACO2;
    }
}
