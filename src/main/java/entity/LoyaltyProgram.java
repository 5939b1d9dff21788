/*
 * Maps a loyalty program record, keyed by a sequence-generated id, and declares four named JPQL
 * queries that other code runs by name. Because @Id sits on a getter, the provider uses property
 * access. It reads and writes state through the getters and setters, and it persists every
 * unannotated getter/setter pair as a basic column named after the property.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name="LoyaltyProgram")
@NamedQueries( {
	// Each query binds one positional parameter ?1, except findAll, which returns every row sorted
	// by partnerName. The two ftnCode queries share the same JPQL and differ only in name, and the
	// last one matches on partnerIATACode. No query forces a single result, so callers get a list
	// that may be empty or hold several rows.
	@NamedQuery(name="LoyaltyProgram.findAll", query="select o from LoyaltyProgram o order by o.partnerName"), 
	@NamedQuery(name="LoyaltyProgram.findFtnCodeFromAirlineCode", query="select o from LoyaltyProgram o where o.ftnCode = ?1"),					
	@NamedQuery(name="LoyaltyProgram.findLoyaltyProgramIdFromFtnCode", query="select o from LoyaltyProgram o where o.ftnCode = ?1"),					
	@NamedQuery(name="LoyaltyProgram.findLoyaltyProgramFromPartnerIATA", query="select o from LoyaltyProgram o where o.partnerIATACode = ?1")							
} )
public class LoyaltyProgram implements Serializable 
{
	private Long loyaltyProgramId;
	private String ftnCode;
	private String partnerName;
	private String partnerUri;
	private String partnerIATACode;
	private String programName;
	private String uri;
	
	
	
	public LoyaltyProgram()
	{
		
	}
	

	public String getUri() {
		return uri;
	}


	public void setUri(String uri) {
		this.uri = uri;
	}


	// With allocationSize=1 each insert takes exactly one value from the loyaltyprogram_ids
	// sequence, so that sequence must exist in the database. The id stays null on a new instance
	// until it is persisted.
	@Id	@SequenceGenerator(allocationSize=1, name="loyaltyprogram_sequence", sequenceName="loyaltyprogram_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="loyaltyprogram_sequence")
	public Long getLoyaltyProgramId() {
		return loyaltyProgramId;
	}
	public void setLoyaltyProgramId(Long loyaltyProgramId) {
		this.loyaltyProgramId = loyaltyProgramId;
	}
	
	
	public String getPartnerName() {
		return partnerName;
	}
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getFtnCode() {
		return ftnCode;
	}
	public void setFtnCode(String ftnCode) {
		this.ftnCode = ftnCode;
	}
	public String getPartnerUri() {
		return partnerUri;
	}
	public void setPartnerUri(String partnerUri) {
		this.partnerUri = partnerUri;
	}
	public String getPartnerIATACode() {
		return partnerIATACode;
	}
	public void setPartnerIATACode(String partnerIATACode) {
		this.partnerIATACode = partnerIATACode;
	}
}
