/*
 * JPA entity holding extra guest, contact, address and payment details for an accommodation
 * booking, keyed by a sequence-generated bookingID. The mapping annotations sit on the getters, so
 * the provider uses property access: each getter/setter pair maps to a column unless it is marked
 * @Transient. Every persisted value is a plain string stored as given. The class does no
 * validation or formatting, so callers must supply values in the form they expect to read back.
 */
package entity.accommodation;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

@Entity(name = "AccomAdditInfo")
public class AccomAdditInfo 
{	
	/**
	 * Stores the given id through the setter; every other field starts as null.
	 */
	public AccomAdditInfo(Long bookingID)
	{
		this.setBookingID(bookingID);
	}
	
	/**
	 * JPA requires this no-argument constructor to instantiate the entity when it loads rows.
	 */
	public AccomAdditInfo()
	{}
	
	private Long bookingID;
    
    /**
     * Backing fields only; under property access the provider does not read them directly, so the
     * getter names, not these field names, decide the mapped property names.
     */
    private String IDNumber;
    private String initials;
    private String cell;
    private String tel;
    private String fax;
    private String title;
    private String email;
    private String addr1;
    private String addr2;
    private String city;
    private String province;
    private String country;
    private String postCode;
    private String rateName;
    private String payMethod;
    private String ccHolderName;
    private String ccType;
    private String ccepiry;
    private String ccNumber;
    private String ccCvv;
    private String fq1;
    private String fq2;
    private String guarMethod;
    private String contactName;
    private String fName;
    private String sName;
    
    @Id
	@SequenceGenerator(allocationSize = 1, name = "accomadditinfo_sequence", sequenceName = "accomadditinfo_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "accomadditinfo_sequence")
    public Long getBookingID() {
		return bookingID;
	}

	public void setBookingID(Long bookingID) {
		this.bookingID = bookingID;
	}

	// Not persisted; always reports null regardless of the stored value.
	@Transient
    public String getFName() 
    {
    	return null;
    }
    public void setFName(String newFName)
    {
    	this.fName = newFName;
    }
    
    // Not persisted; always reports null regardless of the stored value.
    @Transient
    public String getSName() 
    {
    	return null;
    }
    public void setSName(String newSName)
    {
    	this.sName = newSName;
    }
    
    @Basic
    public String getIDNumber() {
		return IDNumber;
	}
	/**
	 * Assigns without this because the parameter iDNumber differs in case from the field IDNumber.
	 */
	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}
	
	@Basic
	public String getInitials() {
		return initials;
	}
	public void setInitials(String initials) {
		this.initials = initials;
	}
	
	@Basic
	public String getCell() {
		return cell;
	}
	public void setCell(String cell) {
		this.cell = cell;
	}
	
	@Basic
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	@Basic
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	
	@Basic
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Basic
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	@Basic
	public String getAddr1() {
		return addr1;
	}
	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}
	
	@Basic
	public String getAddr2() {
		return addr2;
	}
	public void setAddr2(String addr2) {
		this.addr2 = addr2;
	}
	
	@Basic
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	@Basic
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	
	@Basic
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	
	@Basic
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	
	@Basic
	public String getRateName() {
		return rateName;
	}
	public void setRateName(String rateName) {
		this.rateName = rateName;
	}
	
	@Basic
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	
	@Basic
	public String getCcHolderName() {
		return ccHolderName;
	}
	public void setCcHolderName(String ccHolderName) {
		this.ccHolderName = ccHolderName;
	}
	
	@Basic
	public String getCcType() {
		return ccType;
	}
	public void setCcType(String ccType) {
		this.ccType = ccType;
	}
	
	/**
	 * Mapped as property ccepiry, the name taken from the getter, so criteria code must use that
	 * exact spelling.
	 */
	@Basic
	public String getCcepiry() {
		return ccepiry;
	}
	public void setCcepiry(String ccepiry) {
		this.ccepiry = ccepiry;
	}
	
	@Basic
	public String getCcNumber() {
		return ccNumber;
	}
	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}
	
	@Basic
	public String getCcCvv() {
		return ccCvv;
	}
	public void setCcCvv(String ccCvv) {
		this.ccCvv = ccCvv;
	}
	
	@Basic
	public String getFq1() {
		return fq1;
	}
	public void setFq1(String fq1) {
		this.fq1 = fq1;
	}
	
	@Basic
	public String getFq2() {
		return fq2;
	}
	public void setFq2(String fq2) {
		this.fq2 = fq2;
	}
	
	@Basic
	public String getGuarMethod() {
		return guarMethod;
	}
	public void setGuarMethod(String guarMethod) {
		this.guarMethod = guarMethod;
	}
	
	@Basic
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}


}
