/*
 * Holds the values of one car rental booking in mutable fields with paired getters and setters,
 * and has no logic between them. Dates are java.util.Date, money amounts BigDecimal, carGroupId,
 * carsupplierid and estkm BigInteger, and codes, phone numbers and addresses plain strings; a
 * Reservation and an AddressDetail are held by reference. Every field is an object or wrapper
 * type, so an unset value reads back as null rather than zero. Nothing is validated, derived or
 * cross-checked, so callers must keep related fields consistent themselves.
 */
package dataTransferObject.car;

import entity.AddressDetail;
import entity.Reservation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class CarRentalOldDTO {
    /**
     * Kept as a String, so leading zeros or letters survive exactly as given; nothing keeps it in
     * step with the separate reservation object.
     */
    private String reservationnumber;
    /**
     * fromDate and toDate are set independently and nothing checks that fromDate comes before
     * toDate.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * actualDuration, chargedDuration and rentalDuration are three separate Integer values; none
     * is computed from the dates or from another, and each stays null until set.
     */
    private Integer actualDuration;
    private Integer chargedDuration;
    /**
     * Office phone numbers and addresses are free-form strings, not linked to the structured
     * addressDetail field, so changing one leaves the other as it was.
     */
    private String rentalOfficeTel;
    private String rentalOfficeAdd;
    private String returnOfficeTel;
    private String returnOfficeAdd;
    /**
     * BigInteger has no fixed upper bound; converting it with longValue silently keeps only the
     * low 64 bits, while longValueExact throws ArithmeticException when the value does not fit.
     */
    private BigInteger carGroupId;
    /**
     * BigDecimal keeps the scale it was given, so 10.5 and 10.50 are unequal under equals but
     * equal under compareTo; compare amounts with compareTo.
     */
    private BigDecimal rentalPrice;
    private Integer rentalDuration;
    private BigDecimal additionCost;
    private BigInteger carsupplierid;
    private Date created;
    private Integer status;
    private Reservation reservation;
    private BigDecimal savings;
    private BigInteger estkm;
    /**
     * The excl and incl pairs for additexp, rentalcost and waivers sit beside costtax and
     * totalexcl, but no sum or tax relation between them is computed or enforced here.
     */
    private BigDecimal additexpexcl;
    private BigDecimal additexpincl;
    private BigDecimal rentalcostexc;
    private BigDecimal rentalcostincl;
    private BigDecimal waiversexcl;
    private BigDecimal waiversincl;
    private BigDecimal costtax;
    private BigDecimal totalexcl;
    /**
     * The location codes are stored apart from the office phone and address strings, so nothing
     * keeps them matching.
     */
    private String pickuplocationcode;
    private String dropofflocationcode;
    /**
     * wizardnumber, awdnumber, redclubnumber and the two loyaltyprogram fields are independent
     * strings; setting one neither clears nor checks another.
     */
    private String wizardnumber;
    private String awdnumber;
    private String redclubnumber;
    private String loyaltyprogramcode;
    private String loyaltyprogramnum;
    /**
     * vouchernumber and vouchertype are not checked against each other, so one can be set while
     * the other stays null.
     */
    private String vouchernumber;
    private String vouchertype;
    private String remarks;
    
    /**
     * A string kept separately from the numeric carsupplierid; nothing ties the two together.
     */
    private String carsuppliertype;
    private AddressDetail addressDetail;
    
    public String getReservationnumber() {
        return reservationnumber;
    }

    public void setReservationnumber(String reservationnumber) {
        this.reservationnumber = reservationnumber;
    }

    public Date getFromDate() {
        return fromDate;
    }

    /**
     * Stores the caller's Date reference, not a copy, so later changes made through that Date show
     * up here, and getFromDate returns the same object.
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    /**
     * Like setFromDate, keeps the caller's Date object itself, so both sides share one mutable
     * value.
     */
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public Integer getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(Integer actualDuration) {
        this.actualDuration = actualDuration;
    }

    public Integer getChargedDuration() {
        return chargedDuration;
    }

    public void setChargedDuration(Integer chargedDuration) {
        this.chargedDuration = chargedDuration;
    }

    public String getRentalOfficeTel() {
        return rentalOfficeTel;
    }

    public void setRentalOfficeTel(String rentalOfficeTel) {
        this.rentalOfficeTel = rentalOfficeTel;
    }

    public String getRentalOfficeAdd() {
        return rentalOfficeAdd;
    }

    public void setRentalOfficeAdd(String rentalOfficeAdd) {
        this.rentalOfficeAdd = rentalOfficeAdd;
    }

    public String getReturnOfficeTel() {
        return returnOfficeTel;
    }

    public void setReturnOfficeTel(String returnOfficeTel) {
        this.returnOfficeTel = returnOfficeTel;
    }

    public String getReturnOfficeAdd() {
        return returnOfficeAdd;
    }

    public void setReturnOfficeAdd(String returnOfficeAdd) {
        this.returnOfficeAdd = returnOfficeAdd;
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public Integer getRentalDuration() {
        return rentalDuration;
    }

    public void setRentalDuration(Integer rentalDuration) {
        this.rentalDuration = rentalDuration;
    }

    public BigDecimal getAdditionCost() {
        return additionCost;
    }

    public void setAdditionCost(BigDecimal additionCost) {
        this.additionCost = additionCost;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Returns null until setStatus is called, so unboxing the result into an int throws
     * NullPointerException in that case.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Any Integer is accepted, including null and negative values; no range of valid statuses is
     * checked here.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Reservation getReservation() {
        return reservation;
    }

    /**
     * Stores the Reservation by reference, so changes made through the caller's object are visible
     * through getReservation.
     */
    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public BigDecimal getSavings() {
        return savings;
    }

    public void setSavings(BigDecimal savings) {
        this.savings = savings;
    }

    public BigDecimal getAdditexpexcl() {
        return additexpexcl;
    }

    public void setAdditexpexcl(BigDecimal additexpexcl) {
        this.additexpexcl = additexpexcl;
    }

    public BigDecimal getAdditexpincl() {
        return additexpincl;
    }

    public void setAdditexpincl(BigDecimal additexpincl) {
        this.additexpincl = additexpincl;
    }

    public BigDecimal getRentalcostexc() {
        return rentalcostexc;
    }

    public void setRentalcostexc(BigDecimal rentalcostexc) {
        this.rentalcostexc = rentalcostexc;
    }

    public BigDecimal getRentalcostincl() {
        return rentalcostincl;
    }

    public void setRentalcostincl(BigDecimal rentalcostincl) {
        this.rentalcostincl = rentalcostincl;
    }

    public BigDecimal getWaiversexcl() {
        return waiversexcl;
    }

    public void setWaiversexcl(BigDecimal waiversexcl) {
        this.waiversexcl = waiversexcl;
    }

    public BigDecimal getWaiversincl() {
        return waiversincl;
    }

    public void setWaiversincl(BigDecimal waiversincl) {
        this.waiversincl = waiversincl;
    }

    public BigDecimal getCosttax() {
        return costtax;
    }

    public void setCosttax(BigDecimal costtax) {
        this.costtax = costtax;
    }

    public BigDecimal getTotalexcl() {
        return totalexcl;
    }

    /**
     * Set independently of the cost fields; no total is recomputed when they change.
     */
    public void setTotalexcl(BigDecimal totalexcl) {
        this.totalexcl = totalexcl;
    }

    public String getPickuplocationcode() {
        return pickuplocationcode;
    }

    public void setPickuplocationcode(String pickuplocationcode) {
        this.pickuplocationcode = pickuplocationcode;
    }

    public String getDropofflocationcode() {
        return dropofflocationcode;
    }

    public void setDropofflocationcode(String dropofflocationcode) {
        this.dropofflocationcode = dropofflocationcode;
    }

    public String getWizardnumber() {
        return wizardnumber;
    }

    public void setWizardnumber(String wizardnumber) {
        this.wizardnumber = wizardnumber;
    }

    public String getAwdnumber() {
        return awdnumber;
    }

    public void setAwdnumber(String awdnumber) {
        this.awdnumber = awdnumber;
    }

    public String getRedclubnumber() {
        return redclubnumber;
    }

    public void setRedclubnumber(String redclubnumber) {
        this.redclubnumber = redclubnumber;
    }

    public String getLoyaltyprogramcode() {
        return loyaltyprogramcode;
    }

    public void setLoyaltyprogramcode(String loyaltyprogramcode) {
        this.loyaltyprogramcode = loyaltyprogramcode;
    }

    public String getLoyaltyprogramnum() {
        return loyaltyprogramnum;
    }

    public void setLoyaltyprogramnum(String loyaltyprogramnum) {
        this.loyaltyprogramnum = loyaltyprogramnum;
    }

    public String getVouchernumber() {
        return vouchernumber;
    }

    public void setVouchernumber(String vouchernumber) {
        this.vouchernumber = vouchernumber;
    }

    public String getVouchertype() {
        return vouchertype;
    }

    public void setVouchertype(String vouchertype) {
        this.vouchertype = vouchertype;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCarsuppliertype() {
        return carsuppliertype;
    }

    public void setCarsuppliertype(String carsuppliertype) {
        this.carsuppliertype = carsuppliertype;
    }

    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    /**
     * Keeps the AddressDetail by reference, shared with whoever passed it in.
     */
    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public BigInteger getCarGroupId() {
        return carGroupId;
    }

    /**
     * Accepts any BigInteger or null without a range check.
     */
    public void setCarGroupId(BigInteger carGroupId) {
        this.carGroupId = carGroupId;
    }

    public BigInteger getCarsupplierid() {
        return carsupplierid;
    }

    public void setCarsupplierid(BigInteger carsupplierid) {
        this.carsupplierid = carsupplierid;
    }

    public BigInteger getEstkm() {
        return estkm;
    }

    /**
     * estkm is stored as given; a negative or null value is accepted.
     */
    public void setEstkm(BigInteger estkm) {
        this.estkm = estkm;
    }
}
