/*
 * Maps a car voucher row in the europcarvouchers table, linked to a merchant and a voucher type.
 * It also carries a supplier string, voucher number, status flag, and check-in and check-out users
 * and dates. The named queries pick vouchers with status FALSE by merchant id or url, type uri and
 * supplier, or find one voucher by its number within a merchant.
 */
package entity.carRental;

import entity.Merchants;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "europcarvouchers")
@NamedQueries({
	// Parameter order differs between queries. PerCompanyAndVoucherTypeAndSupplier takes merchant
	// id, type uri and supplier, while findNextVoucherPerCompanyAndSupplierAndVoucherType takes
	// merchant id, supplier and type uri. Rows with a null status match none of the status = FALSE
	// queries.
	@NamedQuery(name = "CarVouchers.findAll", query = "SELECT c FROM CarVouchers c"),
	@NamedQuery(name = "CarVouchers.findAllUnusedVouchers", query = "select object(o) from CarVouchers o where o.status = FALSE"),
	@NamedQuery(name = "CarVouchers.findAllUnusedVouchersPerCompanyAndVoucherTypeAndSupplier", query = "select object(o) from CarVouchers o where o.status = FALSE and o.merchants.merchant_id = ?1 and o.voucherType.uri = ?2 and o.carSupplier = ?3"),
	@NamedQuery(name = "CarVouchers.findAllUnusedVouchersPerCompanyURLAndVoucherType", query = "select object(o) from CarVouchers o where o.status = FALSE and o.merchants.url = ?1 and o.voucherType.uri = ?2"),
	@NamedQuery(name = "CarVouchers.findNextVoucherPerCompanyAndSupplierAndVoucherType", query = "select object(o) from CarVouchers o where o.status = FALSE and o.merchants.merchant_id = ?1 and o.carSupplier = ?2 and o.voucherType.uri = ?3"),
	@NamedQuery(name = "CarVouchers.findVoucherByVoucherNumberAndCompany", query = "select object(o) from CarVouchers o where  o.voucherNumber = ?1 and o.merchants.merchant_id = ?2"),
	@NamedQuery(name = "CarVouchers.findVoucherByVoucherNumberAndCompanyAndSupplier", query = "select object(o) from CarVouchers o where  o.voucherNumber = ?1 and o.merchants.merchant_id = ?2 and o.carSupplier = ?3"),
	@NamedQuery(name = "CarVouchers.findVoucherByVoucherNumberAndCompanyURL", query = "select object(o) from CarVouchers o where  o.voucherNumber = ?1 and o.merchants.url = ?2")

})
public class CarVouchers implements Serializable{
	// A fixed serialVersionUID keeps serialized vouchers readable across rebuilds while the fields
	// stay compatible.
	private static final long serialVersionUID = 1L;

	private Long carVoucherId;

	private Merchants merchants;

	private String carSupplier;

	private String voucherNumber;

	// usedDate is plain text, unlike the check-in and check-out dates, so it gets no date
	// conversion or date ordering.
	private String usedDate;

	// A boxed Boolean can be null, and the unused-voucher queries compare it to FALSE, so a
	// voucher is found only once status is set to false.
	private Boolean status;

    private String checkedInByUser;

    private Date checkInDate;

    private String checkedOutByUser;

    private Date checkOutDate;
	
	private CarVoucherType voucherType;

	// allocationSize=1 gives each new voucher its own value from the carVoucher_Ids sequence;
	// carVoucherId stays null until persist.
	@Id @SequenceGenerator(allocationSize=1,
                           name="carvouchers_sequence",
                           sequenceName="carVoucher_Ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="carvouchers_sequence")
	@Column(name = "carVoucherId", nullable = false)
	public Long getCarVoucherId() {
		return carVoucherId;
	}

	public void setCarVoucherId(Long carVoucherId) {
		this.carVoucherId = carVoucherId;
	}

	// Persist, merge and refresh pass from the voucher on to its merchant; remove does not, as merchants are shared.
	@ManyToOne (cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH},targetEntity = Merchants.class)
	@JoinColumn(name = "merchant_id")
	public Merchants getMerchants() {
		return merchants;
	}

	public void setMerchants(Merchants merchants) {
		this.merchants = merchants;
	}
	
    public String getCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(String carSupplier) {
        this.carSupplier = carSupplier;
    }

    public String getVoucherNumber() {
		return voucherNumber;
	}

	public void setVoucherNumber(String voucherNumber) {
		this.voucherNumber = voucherNumber;
	}

	public String getUsedDate() {
		return usedDate;
	}

	public void setUsedDate(String usedDate) {
		this.usedDate = usedDate;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

    
    // TemporalType.DATE stores only the calendar date, so any time of day set here is lost after a
    // round trip through the database.
    @Temporal( value = TemporalType.DATE )
    public Date getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckedOutByUser() {
		return checkedOutByUser;
	}

	public void setCheckedOutByUser(String checkedOutByUser) {
		this.checkedOutByUser = checkedOutByUser;
	}

    
    @Temporal( value = TemporalType.DATE )
    public Date getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

    public String getCheckedInByUser() {
		return checkedInByUser;
	}

	public void setCheckedInByUser(String checkedInByUser) {
		this.checkedInByUser = checkedInByUser;
	}

	// No cascade is set, so the voucher type must already be persisted when a voucher is saved;
	// the voucherType column holds its key.
	@OneToOne (targetEntity = CarVoucherType.class)
    @JoinColumn(name = "voucherType")
	public CarVoucherType getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(CarVoucherType voucherType) {
		this.voucherType = voucherType;
	}

}
