/*
 * Persists a travel agency as a wrapper around a Merchants company. It adds a sequence-generated
 * agency id, an agency type, three Integer settings and a flag for flights-module access. Named
 * queries find agencies by merchant id, by one agency id or a list of them, or by a
 * case-insensitive company name pattern within a merchant. Another returns all agencies whose
 * company's member is not disabled. Annotations sit on the getters, so access goes through them.
 */
package entity;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@NamedQueries(
{
        @NamedQuery(name="TravelAgency.findByMerchantId", query="select o from TravelAgency o where o.company.merchant_id = ?1" ),
        @NamedQuery(name="TravelAgency.findByAgencyId", query="select o from TravelAgency o where o.agencyID = ?1" ),
        @NamedQuery(name="TravelAgency.findAllActive", query="select Object(t) from TravelAgency t inner join t.company as m join m.member as mem where mem.disabled = false" ),
        @NamedQuery(name="TravelAgency.findAllByAgencyId", query="select ta from TravelAgency ta where ta.agencyID in (?1)" ),
        @NamedQuery(name="TravelAgency.findAgenciesWithName", query="select ta from TravelAgency ta where (LOWER(ta.company.company_name)) like LOWER(:name) and ta.company.merchant_id = :merchantId")
})
@Table (name = "TravelAgency")
public class TravelAgency { 

    private Long agencyID;

    AgencyType agencyType;
    
    private Integer isCreatePnr;
    private Integer isCreatePassive;
    private Integer isCreateTripOnPnrFail;

    // Starts false, so a new agency lacks flights-module access until this is set. The setter can
    // still store null.
    private Boolean accessFlightsModule = false;
    
    private Merchants company;

    public TravelAgency() {}

    public TravelAgency(Merchants company){ this.setCompany(company);}

    // Cascade ALL means persisting, merging or removing the agency does the same to its Merchants
    // company.
    @javax.persistence.OneToOne(cascade=javax.persistence.CascadeType.ALL, targetEntity = entity.Merchants.class)
    @javax.persistence.JoinColumn(name = "merchantID")
    public Merchants getCompany (){return company;}
    public void setCompany (Merchants company){this.company = company;}

    // Ids come one at a time from the travelagency_ids sequence, since allocationSize is 1.
    @Id
    @javax.persistence.SequenceGenerator(allocationSize = 1, name = "travel_agency_sequence", sequenceName = "travelagency_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "travel_agency_sequence")

    public Long getAgencyID() {return agencyID;}
    public void setAgencyID(Long agencyID) {this.agencyID = agencyID;}

    // These settings are Integer rather than boolean, so each one is null until set.
    @Basic
    public Integer getIsCreatePnr() {return isCreatePnr;}
    public void setIsCreatePnr(Integer isCreatePnr) {this.isCreatePnr = isCreatePnr;}

    @Basic
    public Integer getIsCreatePassive() {return isCreatePassive;}
    public void setIsCreatePassive(Integer isCreatePassive) {this.isCreatePassive = isCreatePassive;}

    @Basic
    public Integer getIsCreateTripOnPnrFail() {return isCreateTripOnPnrFail;}
    public void setIsCreateTripOnPnrFail(Integer isCreateTripOnPnrFail) {this.isCreateTripOnPnrFail = isCreateTripOnPnrFail;}
    
    // Cascade ALL makes the AgencyType row follow the agency, including on remove.
    @javax.persistence.OneToOne(cascade = CascadeType.ALL, targetEntity = entity.AgencyType.class)
    @javax.persistence.JoinColumn(name = "agencyType")
	public AgencyType getAgencyType() {
		return agencyType;
	}
	public void setAgencyType(AgencyType agencyType) {
		this.agencyType = agencyType;
	}
	
    public Boolean isAccessFlightsModule() {
		return accessFlightsModule;
	}

	public void setAccessFlightsModule(Boolean accessFlightsModule) {
		this.accessFlightsModule = accessFlightsModule;
	}
	
	

}
