/*
 * JPA entity holding one agency's provider connection settings: a pseudo city code, currency,
 * requestor identity, and provider name, system, user and password. The agency id is the primary
 * key, so each agency has at most one row, and the named query findByAgencyId loads it by that id.
 * Every other field is a plain basic column read and written through its getter and setter.
 */
package entity;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity(name = "GalileoCredentials")
@NamedQueries({
    // Filters on the primary key, so it returns at most one row.
    @NamedQuery(
        name  = "GalileoCredentials.findByAgencyId",
        query = "select o from GalileoCredentials o where o.agencyID = ?1"
    )
})
public class GalileoCredentials {

	private Long agencyID;
	private String pseudoCityCode;
	private String ISOCurrency;
	private String requestorID;
	private String requestorType;
	private String providerName;
	private String providerSystem;
	private String providerUserID;
	private String providerPassword;

	// Sets only the key, leaving every credential field null until its setter is called.
	public GalileoCredentials(Long agencyID) {
		this.setAgencyID(agencyID);
	}
	
	// No-argument constructor that JPA needs to build instances when loading rows.
	public GalileoCredentials() {
	}

	// The id is the agency's: the credentials are stored and found under their agency's id.
	@Id 
	public Long getAgencyID() {
		return agencyID;
	}

	public void setAgencyID(Long agencyID) {
		this.agencyID = agencyID;
	}

	// Because @Id sits on a getter, the provider uses property access and reads and writes each
	// column through these getters and setters rather than the fields.
	@Basic 
	public String getPseudoCityCode() {
		return pseudoCityCode;
	}

	public void setPseudoCityCode(String pseudoCityCode) {
		this.pseudoCityCode = pseudoCityCode;
	}

	@Basic 
	public String getISOCurrency() {
		return ISOCurrency;
	}

	// Assigns the field directly; the parameter's lower-case i keeps it distinct from the field
	// name, so no this qualifier is needed.
	public void setISOCurrency(String iSOCurrency) {
		ISOCurrency = iSOCurrency;
	}

	@Basic 
	public String getRequestorID() {
		return requestorID;
	}

	public void setRequestorID(String requestorID) {
		this.requestorID = requestorID;
	}

	@Basic 
	public String getRequestorType() {
		return requestorType;
	}

	public void setRequestorType(String requestorType) {
		this.requestorType = requestorType;
	}

	@Basic 
	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	@Basic 
	public String getProviderSystem() {
		return providerSystem;
	}

	public void setProviderSystem(String providerSystem) {
		this.providerSystem = providerSystem;
	}

	@Basic 
	public String getProviderUserID() {
		return providerUserID;
	}

	public void setProviderUserID(String providerUserID) {
		this.providerUserID = providerUserID;
	}

	@Basic
	public String getProviderPassword() {
		return providerPassword;
	}

	public void setProviderPassword(String providerPassword) {
		this.providerPassword = providerPassword;
	}
}
