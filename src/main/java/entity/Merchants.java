/*
 * Maps a merchant: company and trading details, contact preferences, logo URLs, order-numbering
 * settings, the Members account it owns, its MerchantType and a set of TravellerLoyaltyProgram
 * affiliations. Annotations on the getters give property access, so the provider moves state
 * through the getters and setters. It persists every unannotated property pair as a basic column.
 * Named queries find merchants by name or url, or list those of one type that have a usable url.
 * The full constructor fills the core fields through the setters, and the provider uses the
 * no-argument constructor.
 */
package entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import utility.TimestampAdapter;

@Entity(name = "Merchants")
@NamedQueries({
	// findAll returns rows in no set order. findByName and findByURI match exact strings, so a
	// difference in case or spacing misses, and duplicate values return several rows.
	@NamedQuery(name = "Merchants.findAll", query = "select o from Merchants as o"),
	@NamedQuery(name = "Merchants.findByName", query = "select o from Merchants as o where o.company_name = ?1"),
	@NamedQuery(name = "Merchants.findByURI", query = "select o from Merchants as o where o.url = ?1"),
	@NamedQuery(name = "Merchants.findAllClients", query = "select o from Merchants as o where o.merchantType = ?1 and o.url <> '' and o.url <> '0'")
})
public class Merchants implements Serializable{

	private Long merchant_id;
	private String company_name;
	private String trading_as;
	private String store_name;
	private String registration_number;
	private String url;
	private Integer receive_email;
	private Integer receive_news;
	private Timestamp created;
	private String bank_mer_id;
	private Integer location_id;
	private Members member;
	private MerchantType merchantType;
	private String logoURL;
	private String logoURLSecondary;
	private String vatNumber;
	private String logoURLLarge;
	
	private Integer autoGenerateOrder;
	private AutoGenerateOrderNumberScenario autoGenerateOrderNumberScenario;
	private Boolean allowTravellerCalendar;
	private String carWaiverType;
	// Starts as an empty set, so a new merchant from either constructor has no affiliations rather
	// than null.
	private Set<TravellerLoyaltyProgram> affiliations = new HashSet<TravellerLoyaltyProgram>();
	
	// Shows only the id, company name and url. For example, id 5, "Shop" and url "shop" give
	// Merchant{merchant_id=5, company_name='Shop', url='shop'}.
	public String toString() {
		 return "Merchant{" +
                 "merchant_id=" + merchant_id +
                 ", company_name='" + company_name + '\'' +
                 ", url='" + url + '\'' +
                 '}';
	}

	// Sets the thirteen core fields through their setters. The logos, VAT number, order settings,
	// calendar flag and carWaiverType stay null, and affiliations stays the empty set.
	public Merchants(Long merchant_id, String company_name, String trading_as, String store_name, String registration_number, String url, 
			Integer receive_email, Integer receive_news, Timestamp created, String bank_mer_id, Integer location_id, 
			Members member, MerchantType merchantType)
	{
			setMerchant_id(merchant_id);
			setCompany_name(company_name);
			setTrading_as(trading_as);
			setStore_name(store_name);
			setRegistration_number(registration_number);
			setUrl(url);
			setReceive_email(receive_email);
			setReceive_news(receive_news);
			setCreated(created);
			setBank_mer_id(bank_mer_id);
			setLocation_id(location_id);
			setMember(member);
			setMerchantType(merchantType);
	}
	
	// allocationSize=1 means each persisted merchant takes exactly one value from merchant_ids.
	@Id @SequenceGenerator(allocationSize=1, name="merchants_sequence", sequenceName="merchant_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="merchants_sequence")
	public Long getMerchant_id() {
		return merchant_id;
	}
	public void setMerchant_id(Long merchant_id) {
		this.merchant_id = merchant_id;
	}

	@Basic
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	@Basic
	public String getTrading_as() {
		return trading_as;
	}
	public void setTrading_as(String trading_as) {
		this.trading_as = trading_as;
	}

	@Basic
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	@Basic
	public String getRegistration_number() {
		return registration_number;
	}
	public void setRegistration_number(String registration_number) {
		this.registration_number = registration_number;
	}

	@Basic
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	@Basic
	public Integer getReceive_email() {
		return receive_email;
	}
	public void setReceive_email(Integer receive_email) {
		this.receive_email = receive_email;
	}

	@Basic
	public Integer getReceive_news() {
		return receive_news;
	}
	public void setReceive_news(Integer receive_news) {
		this.receive_news = receive_news;
	}

	// When the entity is bound to XML through JAXB, the created value passes through
	// TimestampAdapter rather than JAXB's default handling of Timestamp.
	@Basic
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreated() {
		return created;
	}
	
	public void setCreated(Timestamp created) {
		this.created = created;
	}

	@Basic
	public String getBank_mer_id() {
		return bank_mer_id;
	}
	public void setBank_mer_id(String bank_mer_id) {
		this.bank_mer_id = bank_mer_id;
	}

    @Basic
    public Integer getLocation_id() {
        return location_id;
    }
    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }
    
    @Basic
    public String getLogoURL() {
    	return logoURL;
    }
    public void setLogoURL(String logoURL) {
    	this.logoURL = logoURL;
    }

  // Unannotated, but under property access it is still persisted as a basic column, like
  // vatNumber, logoURLLarge and the other plain pairs below.
  public String getLogoURLSecondary() {
    return logoURLSecondary;
  }

  public void setLogoURLSecondary(String logoURLSecondary) {
    this.logoURLSecondary = logoURLSecondary;
  }

  // JPA instantiates the entity through this constructor before filling properties with the
  // setters.
  public Merchants()
    {
    }
    
    // CascadeType.ALL means persisting, merging, refreshing or removing a merchant does the same
    // to its Members account. Deleting a merchant therefore also deletes that account row.
    @OneToOne(targetEntity = Members.class, cascade = CascadeType.ALL)
	@JoinColumn(name="member_id")
	public Members getMember() {
		return member;
	}
	public void setMember(Members member) {
		this.member = member;
	}

	// Persist, merge and refresh cascade to the MerchantType it points at through mer_type_id.
	// Removal does not cascade, because a type can be shared by several merchants.
	@OneToOne(targetEntity = MerchantType.class, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name="mer_type_id")
	public MerchantType getMerchantType() {
		return merchantType;
	}
	public void setMerchantType(MerchantType merchantType)
	{
		this.merchantType = merchantType;
	}
	public String getVatNumber() {
		return vatNumber;
	}
	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
	public String getLogoURLLarge() {
		return logoURLLarge;
	}
	public void setLogoURLLarge(String logoURLLarge) {
		this.logoURLLarge = logoURLLarge;
	}
	public Integer getAutoGenerateOrder() {
		return autoGenerateOrder;
	}
	public void setAutoGenerateOrder(Integer autoGenerateOrder) {
		this.autoGenerateOrder = autoGenerateOrder;
	}

	// Eager fetching loads all affiliations with every merchant. With cascade ALL, programs added
	// to the set are saved when the merchant is persisted or merged, and removing the merchant
	// removes them. With no mappedBy or join column, JPA's default maps this through a join table.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	public Set<TravellerLoyaltyProgram> getAffiliations() {
		return affiliations;
	}

	// Replaces the whole collection. Passing null leaves the merchant with no set at all rather
	// than an empty one.
	public void setAffiliations(Set<TravellerLoyaltyProgram> affiliations) {
		this.affiliations = affiliations;
	}

	public String getCarWaiverType() {
		return carWaiverType;
	}

	public void setCarWaiverType(String carWaiverType) {
		this.carWaiverType = carWaiverType;
	}

	// Saved as the constant's name, so renaming an AutoGenerateOrderNumberScenario constant breaks
	// reading stored rows.
	@Enumerated(EnumType.STRING)
	public AutoGenerateOrderNumberScenario getAutoGenerateOrderNumberScenario() {
		return autoGenerateOrderNumberScenario;
	}

	public void setAutoGenerateOrderNumberScenario(
			AutoGenerateOrderNumberScenario autoGenerateOrderNumberScenario) {
		this.autoGenerateOrderNumberScenario = autoGenerateOrderNumberScenario;
	}

	// A boxed Boolean, so an unset merchant returns null here rather than false.
	public Boolean getAllowTravellerCalendar() {
		return allowTravellerCalendar;
	}

	public void setAllowTravellerCalendar(Boolean allowTravellerCalendar) {
		this.allowTravellerCalendar = allowTravellerCalendar;
	}

}
