/*
 * Holds one line of an Avis car rental statement: rental dates, station and customer details,
 * billing codes, driven distance and billed days, many charge amounts, and a link to the Statement
 * it came from. A matched flag and a statementPeriod string sit beside the imported values. Named
 * queries find rows by rental agreement number or by parent Statement, and the id comes from its
 * own sequence.
 */
package entity.statement;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries({
        // TRIM on both sides makes padding irrelevant: a stored value of '  RA123 ' matches a
        // parameter of 'RA123'.
        @NamedQuery(name = "AvisStatement.findByRentalAgreementNo", query = "SELECT c FROM AvisStatement c WHERE TRIM(c.rentalAgreementNo) = TRIM(:rentalAgreementNo)"),
        @NamedQuery(name = "AvisStatement.findByStatement", query = "SELECT c FROM AvisStatement c WHERE c.statement = :statement") })
public class AvisStatement {

    // Dates are mapped as TIMESTAMP on their getters, so the time of day is kept as well as the
    // date.
    private Date rentalCheckInDate;
    private Date rentalCheckOutDate;
    private String stationName;
    private String rentalAgreementNo;
    private String accountNo;
    private String voucherNo;
    private String nameAV;
    private String customerName;
    private String carChargeCode;
    private String carDrivenCode;
    private String rateCode;
    private String costControlInfo;
    private String frequentFlyerNo;
    // Counts use Integer rather than int so a missing value stays null instead of becoming 0.
    private Integer drivenDistance;
    private Integer billedDays;
    // Money values use BigDecimal, which holds decimal amounts exactly; compare them with
    // compareTo, because equals also checks scale and treats 2.0 and 2.00 as different.
    private BigDecimal amountTMW;
    private BigDecimal amountCDW;
    private BigDecimal amountTLW;
    private BigDecimal amountPAI;
    private BigDecimal amountNTM;
    private BigDecimal deliveryCollection;
    private BigDecimal airportSurcharge;
    private BigDecimal tourismLevy;
    private BigDecimal petrolFee;
    private BigDecimal oneWayFee;

    private String chargeCode;
    private String chargeDescription;
    private BigDecimal miscCharge;
    private BigDecimal taxAmount;
    private BigDecimal contractFee;
    private BigDecimal rentalAmount;
    private String reservationNo;
    // The Boolean wrapper allows three states: true, false, and null when never set.
    private Boolean govtBusinessFlag;

    // With property access the JavaBeans name of getIATANumber stays IATANumber, because a name
    // whose first two letters are uppercase is not decapitalised; the metamodel uses the same
    // name.
    private String IATANumber;
    private String IATAName;
    private String carReservedCode;

    // Many statement lines point at one Statement through column statementid.
    private Statement statement;
    // Null until the row is persisted and the sequence supplies a value.
    private Long id;

    // Stored as given and may be null; this class attaches no rule to it.
    private Boolean matched;
    private String statementPeriod;

    // allocationSize 1 makes each insert take the next value of avisstatement_ids directly, so ids
    // follow the sequence with no gaps from preallocated blocks.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "avisstatement_sequence", sequenceName = "avisstatement_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "avisstatement_sequence")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // JPA requires @Temporal on java.util.Date properties; TIMESTAMP keeps date and time, where
    // DATE would drop the time part.
    @Temporal(value = TemporalType.TIMESTAMP)
    public Date getRentalCheckInDate() {
        return rentalCheckInDate;
    }

    // Stores the caller's Date object itself, so later changes to that Date change this entity
    // too.
    public void setRentalCheckInDate(Date rentalCheckInDate) {
        this.rentalCheckInDate = rentalCheckInDate;
    }

    @Temporal(value = TemporalType.TIMESTAMP)
    public Date getRentalCheckOutDate() {
        return rentalCheckOutDate;
    }

    public void setRentalCheckOutDate(Date rentalCheckOutDate) {
        this.rentalCheckOutDate = rentalCheckOutDate;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    // Returned untrimmed; the named query trims only inside the database comparison.
    public String getRentalAgreementNo() {
        return rentalAgreementNo;
    }

    // Stored exactly as given, including padding, which the trimmed query later ignores.
    public void setRentalAgreementNo(String rentalAgreementNo) {
        this.rentalAgreementNo = rentalAgreementNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getNameAV() {
        return nameAV;
    }

    public void setNameAV(String nameAV) {
        this.nameAV = nameAV;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCarChargeCode() {
        return carChargeCode;
    }

    public void setCarChargeCode(String carChargeCode) {
        this.carChargeCode = carChargeCode;
    }

    public String getCarDrivenCode() {
        return carDrivenCode;
    }

    public void setCarDrivenCode(String carDrivenCode) {
        this.carDrivenCode = carDrivenCode;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public String getCostControlInfo() {
        return costControlInfo;
    }

    public void setCostControlInfo(String costControlInfo) {
        this.costControlInfo = costControlInfo;
    }

    public String getFrequentFlyerNo() {
        return frequentFlyerNo;
    }

    public void setFrequentFlyerNo(String frequentFlyerNo) {
        this.frequentFlyerNo = frequentFlyerNo;
    }

    // May be null when no distance was set; callers doing arithmetic must check first.
    public Integer getDrivenDistance() {
        return drivenDistance;
    }

    public void setDrivenDistance(Integer drivenDistance) {
        this.drivenDistance = drivenDistance;
    }

    public Integer getBilledDays() {
        return billedDays;
    }

    public void setBilledDays(Integer billedDays) {
        this.billedDays = billedDays;
    }

    // Each amount getter returns the stored BigDecimal itself, which is immutable, so callers
    // cannot change the entity's value through it.
    public BigDecimal getAmountTMW() {
        return amountTMW;
    }

    public void setAmountTMW(BigDecimal amountTMW) {
        this.amountTMW = amountTMW;
    }

    public BigDecimal getAmountCDW() {
        return amountCDW;
    }

    public void setAmountCDW(BigDecimal amountCDW) {
        this.amountCDW = amountCDW;
    }

    public BigDecimal getAmountTLW() {
        return amountTLW;
    }

    public void setAmountTLW(BigDecimal amountTLW) {
        this.amountTLW = amountTLW;
    }

    public BigDecimal getAmountPAI() {
        return amountPAI;
    }

    public void setAmountPAI(BigDecimal amountPAI) {
        this.amountPAI = amountPAI;
    }

    public BigDecimal getAmountNTM() {
        return amountNTM;
    }

    public void setAmountNTM(BigDecimal amountNTM) {
        this.amountNTM = amountNTM;
    }

    public BigDecimal getDeliveryCollection() {
        return deliveryCollection;
    }

    public void setDeliveryCollection(BigDecimal deliveryCollection) {
        this.deliveryCollection = deliveryCollection;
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

    public BigDecimal getPetrolFee() {
        return petrolFee;
    }

    public void setPetrolFee(BigDecimal petrolFee) {
        this.petrolFee = petrolFee;
    }

    public BigDecimal getOneWayFee() {
        return oneWayFee;
    }

    public void setOneWayFee(BigDecimal oneWayFee) {
        this.oneWayFee = oneWayFee;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getChargeDescription() {
        return chargeDescription;
    }

    public void setChargeDescription(String chargeDescription) {
        this.chargeDescription = chargeDescription;
    }

    public BigDecimal getMiscCharge() {
        return miscCharge;
    }

    public void setMiscCharge(BigDecimal miscCharge) {
        this.miscCharge = miscCharge;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getContractFee() {
        return contractFee;
    }

    public void setContractFee(BigDecimal contractFee) {
        this.contractFee = contractFee;
    }

    // rentalAmount is stored separately and is not computed from the other charges in this class.
    public BigDecimal getRentalAmount() {
        return rentalAmount;
    }

    public void setRentalAmount(BigDecimal rentalAmount) {
        this.rentalAmount = rentalAmount;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    // Named get rather than is because the type is the Boolean wrapper; JavaBeans only recognises
    // is for primitive boolean, and property access relies on this getter.
    public Boolean getGovtBusinessFlag() {
        return govtBusinessFlag;
    }

    public void setGovtBusinessFlag(Boolean govtBusinessFlag) {
        this.govtBusinessFlag = govtBusinessFlag;
    }

    public String getIATANumber() {
        return IATANumber;
    }

    public void setIATANumber(String IATANumber) {
        this.IATANumber = IATANumber;
    }

    public String getIATAName() {
        return IATAName;
    }

    public void setIATAName(String IATAName) {
        this.IATAName = IATAName;
    }

    public String getCarReservedCode() {
        return carReservedCode;
    }

    public void setCarReservedCode(String carReservedCode) {
        this.carReservedCode = carReservedCode;
    }

    // Returns null when the flag was never set, so test with Boolean.TRUE.equals rather than
    // unboxing.
    public Boolean getMatched() {
        return matched;
    }

    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    public String getStatementPeriod() {
        return statementPeriod;
    }

    // Free text; no format is enforced here.
    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    // Cascade runs from this row to the shared Statement: persist, merge, refresh and detach on
    // this row are applied to it too, but remove is not, as other rows share it.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @JoinColumn(name = "statementid")
    public Statement getStatement() {
        return statement;
    }

    // Sets only this side; with PERSIST cascaded, persisting this row also persists a new, unsaved
    // Statement given here.
    public void setStatement(Statement statement) {
        this.statement = statement;
    }

}
