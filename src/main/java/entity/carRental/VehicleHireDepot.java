/*
 * Maps vehicle hire depots to the avislocation table, keyed by location code, each with a name, a
 * region code and an optional link to a Merchants row. The named queries look up depots by region,
 * by code, or by the url of their merchant, and most of them order results by location name.
 * Depots with a null merchant and depots tied to a merchant are selected by separate queries. All
 * mapping annotations sit on getters, so the persistence provider reads and writes state through
 * the getters and setters.
 */
package entity.carRental;

import entity.Merchants;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name="avislocation")
@NamedQueries({
		// Some queries bind positional ?1 and others named :countryCode or :serviceProviders, and
		// the caller must use the matching style. The country query keeps only rows whose merchant
		// is null. The airport-code query matches on the id and adds a null-merchant filter, so it
		// returns zero or one row.
		@NamedQuery(name=VehicleHireDepot.FIND_ALL, query="SELECT o FROM VehicleHireDepot o"),
		@NamedQuery(name=VehicleHireDepot.FIND_ALL_WITH_NO_MERCHANT, query="SELECT o FROM VehicleHireDepot o where o.merchant is null order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.FIND_ALL_BY_COUNTRY_AND_ANY_MERCHANT, query="SELECT o FROM VehicleHireDepot o where o.merchant is null and o.regionCode = :countryCode order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.findByCountry, query="SELECT o FROM VehicleHireDepot o where o.regionCode = ?1 order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.FIND_BY_LOCATION_CODE, query="SELECT o FROM VehicleHireDepot o where o.locationCode = ?1 order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.FIND_BY_AIRPORT_LOCATION_CODE, query="SELECT o FROM VehicleHireDepot o where o.locationCode = ?1 and o.merchant is null order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.FIND_ALL_BY_SERVICE_PROVIDERS, query="SELECT o FROM VehicleHireDepot o where o.merchant.url in (:serviceProviders) order by o.locationName"),
		@NamedQuery(name=VehicleHireDepot.FIND_ALL_BY_SERVICE_PROVIDERS_AND_COUNTRY, query="SELECT o FROM VehicleHireDepot o where o.merchant.url in (:serviceProviders) and  o.regionCode = :countryCode  order by o.locationName")
		})
public class VehicleHireDepot  {
	// Callers should pass these constants rather than literals, because a value can differ from
	// its constant's name; for example, FIND_ALL_BY_COUNTRY_AND_ANY_MERCHANT holds
	// "findAllByCountryAndNoMerchant".
	public static final String FIND_ALL = "VehicleHireDepot.findAll";
	public static final String FIND_ALL_WITH_NO_MERCHANT = "VehicleHireDepot.findAllWithNoMerchant";
	public static final String FIND_ALL_BY_COUNTRY_AND_ANY_MERCHANT = "VehicleHireDepot.findAllByCountryAndNoMerchant";
	public static final String FIND_ALL_BY_SERVICE_PROVIDERS = "VehicleHireDepot.findByServiceProviders";
	public static final String FIND_ALL_BY_SERVICE_PROVIDERS_AND_COUNTRY = "VehicleHireDepot.findByServiceProvidersAndCountry";
	public static final String FIND_BY_LOCATION_CODE = "VehicleHireDepot.findByLocationCode";
	public static final String FIND_BY_AIRPORT_LOCATION_CODE = "VehicleHireDepot.findAirportLocationByCode";
    public static final String findByCountry = "VehicleHireDepot.findByCountry";
    
    
	
	private String locationCode;
	private String locationName;
	private String regionCode;
	
	private Merchants merchant;
	
	
	// Putting @Id on the getter selects property access for the whole entity, so any new mapping
	// annotation must also go on a getter.
	@Id
	public String getLocationCode() {
		return locationCode;
	}
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	
	
	// The merchant_id column may be null, which is what the null-merchant queries test for. Only
	// REFRESH cascades to the merchant.
	@OneToOne(cascade={CascadeType.REFRESH}, targetEntity=Merchants.class)
	@JoinColumn(name="merchant_id")
	public Merchants getMerchant() {
		return merchant;
	}
	public void setMerchant(Merchants merchant) {
		this.merchant = merchant;
	}

}
