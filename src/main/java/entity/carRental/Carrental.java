/*
 * Maps one car rental row of the carrental table with JPA property access: the mapping annotations
 * sit on the getters, so the provider reads and writes each column through the getter/setter
 * pairs, and getters without annotations become default columns. The named queries look rows up by
 * reservation number, rental id, reservation id or trip. The entity points by foreign key to a
 * Reservation, TravelReservation and AddressDetail that share its lifecycle, and to Cargroups,
 * Merchants and ResStatusTable rows that outlive it. Amenity and DistanceCost lists sit in
 * many-to-many associations. The TotalRentalAmount mapping returns rentalid and totalRentalAmount
 * column pairs from native SQL.
 */
package entity.carRental;

import com.dortanex.services.amenity.Amenity;
import com.dortanex.transit._2008a.rental.Transmission;

import entity.AddressDetail;
import entity.Merchants;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelReservation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

/**
 * The car rentals table.
 */
@Entity
@Table(name = "carrental", uniqueConstraints = { @UniqueConstraint(columnNames = { "rentalid", "reservationid" }) })
@NamedQueries({
        // findByReservationNumber trims and upper-cases both sides and compares with LIKE, so a
        // parameter of " ab12 " matches a stored "AB12", and a "%" in the parameter acts as a
        // wildcard. Both trip queries filter on reservation.trip_id and sort by fromDate. Rows
        // with a null carsuppliertype come back only from findCarRentalsByTripId, rows with 1 only
        // from findTransfersByTripId, and rows with any other value from neither.
        // findByReservationAndType filters on the reservation id alone.
        @NamedQuery(name = "Carrental.findAll", query = "SELECT c FROM Carrental c"),
        @NamedQuery(
                name = "Carrental.findByReservationNumber",
                query = "SELECT c FROM Carrental c WHERE TRIM(UPPER(c.reservationnumber)) LIKE TRIM(UPPER(:reservationNumber))"),
        @NamedQuery(
                name = "Carrental.findCarRentalsByTripId",
                query = "select object(o) from Carrental o where o.reservation.trip_id  = ?1 and o.carsuppliertype is null order by o.fromDate"),
        @NamedQuery(
                name = "Carrental.findTransfersByTripId",
                query = "select object(o) from Carrental o where o.reservation.trip_id  = ?1 and o.carsuppliertype=1 order by o.fromDate"),
        @NamedQuery(name = "Carrental.findByRentalId", query = "SELECT c FROM Carrental c WHERE c.rentalid = ?1"),
        @NamedQuery(name = "Carrental.findByReservationAndType", query = "SELECT c FROM Carrental c WHERE c.reservation.reservationId = ?1") })
@SqlResultSetMapping(name = "TotalRentalAmount", columns = { @ColumnResult(name = "rentalid"),
        @ColumnResult(name = "totalRentalAmount") })
public class Carrental implements Serializable {
    // The fixed value keeps serialized instances readable after compatible changes to the class.
    private static final long serialVersionUID = 1L;

    // Stays null from construction until the sequence assigns a value on persist, and getUri
    // returns null while it is unset.
    private Long rentalid;
    private String reservationnumber;
    private Date fromDate;
    private Date toDate;
    private Integer actualDuration;
    private Integer chargedDuration;
    private String rentalOfficeTel;
    private String rentalOfficeAdd;
    private String returnOfficeTel;
    private String returnOfficeAdd;
    private Cargroups carGroup;
    private BigDecimal rentalPrice;
    private Integer rentalDuration;
    private BigDecimal additionCost;
    private Merchants carSupplier;
    private Date created;
    ResStatusTable status;
    private Reservation reservation;
    private BigDecimal savings;
    private BigInteger estkm;
    private BigDecimal additexpexcl;
    private BigDecimal additexpincl;
    private BigDecimal rentalcostexc;
    private BigDecimal rentalcostincl;
    private BigDecimal waiversexcl;
    private BigDecimal waiversincl;
    private BigDecimal costtax;
    private BigDecimal totalexcl;
    private String pickuplocationcode;
    private String dropofflocationcode;
    private String wizardnumber;
    private String awdnumber;
    private String redclubnumber;
    private String loyaltyprogramcode;
    private String loyaltyprogramnum;
    private String vouchernumber;
    private String vouchertype;
    private String remarks;
    private String SIPPCode;
    private Integer carsuppliertype;
    private AddressDetail addressDetail;
    private TravelReservation travelReservation;
    private Transmission transmission;

    // Starts as an empty list, so a new rental returns an empty list rather than null until a
    // setter replaces it.
    private List<Amenity> amenities = new ArrayList<Amenity>();
    private String carDescription;

    // The annotation sits on the field and has no effect on the mapping, which is read from
    // getDistanceCosts under property access.
    @Deprecated
    private List<DistanceCost> distanceCosts = new ArrayList<DistanceCost>();
    private String distanceCostDescription;

    // JPA needs this no-argument constructor to build instances when it loads rows.
    public Carrental() {
    }

    // Fills only the id and leaves every other property null.
    public Carrental(Long rentalid) {
        this.rentalid = rentalid;
    }

    // Ids come from the rental_ids sequence. allocationSize 1 means each new row takes exactly the
    // next sequence value, and no block of ids is reserved in memory.
    @Id
    @SequenceGenerator(
            allocationSize = 1,
            name = "carrental_sequence",
            sequenceName = "rental_ids")
    @GeneratedValue(
            strategy = GenerationType.SEQUENCE,
            generator = "carrental_sequence")
    @Column(
            name = "rentalid",
            nullable = false)
    public Long getRentalid() {
        return rentalid;
    }

    public void setRentalid(Long rentalid) {
        this.rentalid = rentalid;
    }

    // Persisting a rental with a null reservation number fails because the column is not optional.
    // Values are limited to 20 characters, and findByReservationNumber matches them with case and
    // surrounding spaces ignored.
    @Basic(
            optional = false)
    @Column(
            name = "reservationnumber",
            nullable = false,
            length = 20)
    public String getReservationnumber() {
        return reservationnumber;
    }

    public void setReservationnumber(String reservationnumber) {
        this.reservationnumber = reservationnumber;
    }

    // Required. The TIMESTAMP type keeps the time of day as well as the date, and the trip queries
    // sort by this value.
    @Basic(
            optional = false)
    @Column(name = "from_date",
            nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @Column(name = "to_date")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    @Column(name = "actual_duration")
    public Integer getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(Integer actualDuration) {
        this.actualDuration = actualDuration;
    }

    @Column(name = "charged_duration")
    public Integer getChargedDuration() {
        return chargedDuration;
    }

    public void setChargedDuration(Integer chargedDuration) {
        this.chargedDuration = chargedDuration;
    }

    @Column(name = "rental_office_tel")
    public String getRentalOfficeTel() {
        return rentalOfficeTel;
    }

    public void setRentalOfficeTel(String rentalOfficeTel) {
        this.rentalOfficeTel = rentalOfficeTel;
    }

    @Column(
            name = "rental_office_add",
            length = 50)
    public String getRentalOfficeAdd() {
        return rentalOfficeAdd;
    }

    public void setRentalOfficeAdd(String rentalOfficeAdd) {
        this.rentalOfficeAdd = rentalOfficeAdd;
    }

    @Column(name = "return_office_tel", length = 50)
    public String getReturnOfficeTel() {
        return returnOfficeTel;
    }

    public void setReturnOfficeTel(String returnOfficeTel) {
        this.returnOfficeTel = returnOfficeTel;
    }

    @Column(name = "return_office_add")
    public String getReturnOfficeAdd() {
        return returnOfficeAdd;
    }

    public void setReturnOfficeAdd(String returnOfficeAdd) {
        this.returnOfficeAdd = returnOfficeAdd;
    }

    // Required. Precision 20 with scale 10 leaves 10 digits before the decimal point and 10 after,
    // so 1234567890.0123456789 is the widest value that fits.
    @Basic(optional = false)
    @Column(name = "rental_price",
            nullable = false,
            precision = 20,
            scale = 10)
    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    @Column(name = "rental_duration")
    public Integer getRentalDuration() {
        return rentalDuration;
    }

    public void setRentalDuration(Integer rentalDuration) {
        this.rentalDuration = rentalDuration;
    }

    // Same numeric shape as rental_price, but the column may be null.
    @Column(
            name = "addition_cost",
            precision = 20,
            scale = 10)
    public BigDecimal getAdditionCost() {
        return additionCost;
    }

    public void setAdditionCost(BigDecimal additionCost) {
        this.additionCost = additionCost;
    }

    @Column(name = "created")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    // Cascade ALL persists a new Reservation together with the rental and removes the reservation
    // when the rental is removed. The trip queries and findByReservationAndType reach trip_id and
    // reservationId through this link.
    @OneToOne(
            cascade = { CascadeType.ALL },
            targetEntity = Reservation.class)
    @JoinColumn(name = "reservationId")
    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    // Scale 2 with precision 20 leaves 18 digits before the decimal point.
    @Column(name = "savings", precision = 20, scale = 2)
    public BigDecimal getSavings() {
        return savings;
    }

    public void setSavings(BigDecimal savings) {
        this.savings = savings;
    }

    @Column(name = "estkm")
    public BigInteger getEstkm() {
        return estkm;
    }

    public void setEstkm(BigInteger estkm) {
        this.estkm = estkm;
    }

    // Precision 30 with scale 2 allows up to 28 integer digits and two decimals. The following
    // cost columns up to totalexcl use the same shape.
    @Column(name = "additexpexcl", precision = 30, scale = 2)
    public BigDecimal getAdditexpexcl() {
        return additexpexcl;
    }

    public void setAdditexpexcl(BigDecimal additexpexcl) {
        this.additexpexcl = additexpexcl;
    }

    @Column(name = "additexpincl", precision = 30, scale = 2)
    public BigDecimal getAdditexpincl() {
        return additexpincl;
    }

    public void setAdditexpincl(BigDecimal additexpincl) {
        this.additexpincl = additexpincl;
    }

    @Column(name = "rentalcostexc", precision = 30, scale = 2)
    public BigDecimal getRentalcostexc() {
        return rentalcostexc;
    }

    public void setRentalcostexc(BigDecimal rentalcostexc) {
        this.rentalcostexc = rentalcostexc;
    }

    @Column(name = "rentalcostincl", precision = 30, scale = 2)
    public BigDecimal getRentalcostincl() {
        return rentalcostincl;
    }

    public void setRentalcostincl(BigDecimal rentalcostincl) {
        this.rentalcostincl = rentalcostincl;
    }

    @Column(name = "waiversexcl", precision = 30, scale = 2)
    public BigDecimal getWaiversexcl() {
        return waiversexcl;
    }

    public void setWaiversexcl(BigDecimal waiversexcl) {
        this.waiversexcl = waiversexcl;
    }

    @Column(name = "waiversincl", precision = 30, scale = 2)
    public BigDecimal getWaiversincl() {
        return waiversincl;
    }

    public void setWaiversincl(BigDecimal waiversincl) {
        this.waiversincl = waiversincl;
    }

    @Column(name = "costtax", precision = 30, scale = 2)
    public BigDecimal getCosttax() {
        return costtax;
    }

    public void setCosttax(BigDecimal costtax) {
        this.costtax = costtax;
    }

    @Column(name = "totalexcl", precision = 30, scale = 2)
    public BigDecimal getTotalexcl() {
        return totalexcl;
    }

    public void setTotalexcl(BigDecimal totalexcl) {
        this.totalexcl = totalexcl;
    }

    // Pick-up and drop-off codes are limited to 10 characters each.
    @Column(name = "pickuplocationcode", length = 10)
    public String getPickuplocationcode() {
        return pickuplocationcode;
    }

    public void setPickuplocationcode(String pickuplocationcode) {
        this.pickuplocationcode = pickuplocationcode;
    }

    @Column(name = "dropofflocationcode", length = 10)
    public String getDropofflocationcode() {
        return dropofflocationcode;
    }

    public void setDropofflocationcode(String dropofflocationcode) {
        this.dropofflocationcode = dropofflocationcode;
    }

    @Column(name = "wizardnumber", length = 50)
    public String getWizardnumber() {
        return wizardnumber;
    }

    public void setWizardnumber(String wizardnumber) {
        this.wizardnumber = wizardnumber;
    }

    @Column(name = "awdnumber", length = 50)
    public String getAwdnumber() {
        return awdnumber;
    }

    public void setAwdnumber(String awdnumber) {
        this.awdnumber = awdnumber;
    }

    @Column(name = "redclubnumber", length = 50)
    public String getRedclubnumber() {
        return redclubnumber;
    }

    public void setRedclubnumber(String redclubnumber) {
        this.redclubnumber = redclubnumber;
    }

    @Column(name = "loyaltyprogramcode", length = 50)
    public String getLoyaltyprogramcode() {
        return loyaltyprogramcode;
    }

    public void setLoyaltyprogramcode(String loyaltyprogramcode) {
        this.loyaltyprogramcode = loyaltyprogramcode;
    }

    @Column(name = "loyaltyprogramnum", length = 50)
    public String getLoyaltyprogramnum() {
        return loyaltyprogramnum;
    }

    public void setLoyaltyprogramnum(String loyaltyprogramnum) {
        this.loyaltyprogramnum = loyaltyprogramnum;
    }

    @Column(name = "vouchernumber", length = 100)
    public String getVouchernumber() {
        return vouchernumber;
    }

    public void setVouchernumber(String vouchernumber) {
        this.vouchernumber = vouchernumber;
    }

    @Column(name = "vouchertype", length = 100)
    public String getVouchertype() {
        return vouchertype;
    }

    public void setVouchertype(String vouchertype) {
        this.vouchertype = vouchertype;
    }

    @Column(name = "remarks", length = 250)
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    // Decides which trip query returns the row: null goes to findCarRentalsByTripId and 1 goes to
    // findTransfersByTripId.
    @Column(name = "carsuppliertype", length = 2)
    public Integer getCarsuppliertype() {
        return carsuppliertype;
    }

    public void setCarsuppliertype(Integer carsuppliertype) {
        this.carsuppliertype = carsuppliertype;
    }

    // Cascade ALL also removes the linked row when the
    // rental is removed.
    @OneToOne(
            cascade = { CascadeType.ALL },
            targetEntity = AddressDetail.class)
    @JoinColumn(name = "addressid")
    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    // Removing a rental leaves its Cargroups row, which other rentals may point to.
    @OneToOne(
            cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH },
            targetEntity = Cargroups.class)
    @JoinColumn(name = "car_group_id")
    public Cargroups getCarGroup() {
        return carGroup;
    }

    public void setCarGroup(Cargroups carGroup) {
        this.carGroup = carGroup;
    }

    // Persist, merge and refresh cascade, but removing a rental leaves its Merchants row, which
    // other rentals may point to.
    @OneToOne(
            cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH },
            targetEntity = Merchants.class)
    @JoinColumn(name = "carsupplierid")
    public Merchants getCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(Merchants carSupplier) {
        this.carSupplier = carSupplier;
    }

    // Same cascade: removing a rental leaves the ResStatusTable row it points to.
    @OneToOne(
            cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH },
            targetEntity = ResStatusTable.class)
    @JoinColumn(name = "status")
    public ResStatusTable getStatus() {
        return status;
    }

    public void setStatus(ResStatusTable status) {
        this.status = status;
    }

    // Has no annotation, so it is mapped as a default basic column. Bean naming keeps "SIPPCode"
    // as the property name because its first two letters are capitals, and the metamodel uses that
    // same name.
    public String getSIPPCode() {
        return SIPPCode;
    }

    public void setSIPPCode(String SIPPCode) {
        this.SIPPCode = SIPPCode;
    }

    // Cascade ALL ties the TravelReservation row, joined through the travelReservation column, to
    // the rental's persist and remove.
    @OneToOne(
            cascade = { CascadeType.ALL },
            targetEntity = TravelReservation.class)
    @JoinColumn(name = "travelReservation")
    public TravelReservation getTravelReservation() {
        return travelReservation;
    }

    public void setTravelReservation(TravelReservation travelReservation) {
        this.travelReservation = travelReservation;
    }

    // STRING stores the constant's name. Renaming a Transmission constant breaks reading existing
    // rows, but reordering the constants does not.
    @Enumerated(EnumType.STRING)
    public Transmission getTransmission() {
        return transmission;
    }

    public void setTransmission(Transmission transmission) {
        this.transmission = transmission;
    }

    @Override
    public String toString() {
        // A null supplier prints as "null"; otherwise the supplier's own toString is used.
        return "Car rental: reservationNumber=" + this.getReservationnumber() + ", supplier=" + this.getCarSupplier();
    }

    // Loaded eagerly with every rental. Only REFRESH cascades, so persist and remove never reach
    // the amenities, and each one must already be stored before the rental is saved.
    @ManyToMany(
            cascade = CascadeType.REFRESH,
            targetEntity = Amenity.class,
            fetch = FetchType.EAGER)
    public List<Amenity> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    // Has no annotation, so it is mapped as a default basic column named after the property.
    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    // Cascade ALL means removing a rental also removes the DistanceCost entities in its list.
    // Many-to-many uses lazy fetch by default, so the list loads on first access while the
    // persistence context is open.
    @ManyToMany(
            cascade = { CascadeType.ALL },
            targetEntity = DistanceCost.class)
    public List<DistanceCost> getDistanceCosts() {
        return distanceCosts;
    }

    public void setDistanceCosts(List<DistanceCost> distanceCosts) {
        this.distanceCosts = distanceCosts;
    }

    public String getDistanceCostDescription() {
        return distanceCostDescription;
    }

    public void setDistanceCostDescription(String distanceCostDescription) {
        this.distanceCostDescription = distanceCostDescription;
    }

    // @Transient keeps this derived value out of the table. When rentalid is set, the result is a
    // fixed base address with the id appended, so id 42 gives a string ending in "/42"; before
    // that it is null.
    @Transient
    public String getUri() {
        if (rentalid != null) {
            return "http://www.booking-site.example/reservation/car/" + rentalid;
        }
        else {
            return null;
        }
    }
}
