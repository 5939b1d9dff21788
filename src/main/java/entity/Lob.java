/*
 * Persistent line-of-business record owned by a company, with a sequence-generated id, name,
 * description, department id, disabled flag and last-updated timestamp. The named searches match
 * name or description case-insensitively within a company chosen by merchant_id or url, skip
 * disabled rows and treat a null flag as enabled. Only the columns are upper-cased there, so
 * callers must pass a pattern already in upper case with its own wildcards, such as "%SALES%";
 * findByName, by contrast, compares the name exactly.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * This class holds information relating to a companies lines of business.
 */
@Entity (name = "Lob")
@SequenceGenerator(
        allocationSize = 1
        , name = "lob_sequence"
        , sequenceName = "lob_ids"
    )
@NamedQueries(value = {
        @NamedQuery(
            name = "Lob.findByNameAndCompanyId",
            query = "select o from Lob o where LOWER(o.name)=LOWER(?1) and o.company.merchant_id=?2"

        ),
        @NamedQuery(
            name = "Lob.searchByNameAndCompanyId"
            ,query = "select o from Lob o where (UPPER(o.name) like ?1 or UPPER(o.description) like ?1) and o.company.merchant_id=?2 and (o.disabled=false or o.disabled is null) order by o.name asc"
        ),
        @NamedQuery(
                name = "Lob.searchByNameAndCompanyUri"
                ,query = "select o from Lob o where (UPPER(o.name) like ?1 or UPPER(o.description) like ?1) and o.company.url=?2 and (o.disabled=false or o.disabled is null) order by o.name asc"
        ),
        @NamedQuery(
                name = "Lob.searchByCompanyId"
                ,query = "select o from Lob o where o.company.merchant_id=?1 and (o.disabled=false or o.disabled is null) order by o.name asc"
        ),
        @NamedQuery(
            name = "Lob.searchByName"
            ,query = "select o from Lob o where (UPPER(o.name) like ?1 or UPPER(o.description) like ?1) and (o.disabled = false or o.disabled is null) order by o.name asc"
        ),
        @NamedQuery(
        		name = "Lob.findByName",
        		query = "select o from Lob o where o.name=?1"
        )
})
@SuppressWarnings("PMD")
public class Lob implements Serializable{
    // No-argument constructor required by JPA; it sets nothing, so every field starts null.
    public Lob() {
    }
	private Integer lobid;
	private String name;
	private String description;
	// Kept as a raw id rather than a mapped relation, so loading a Lob never loads a department.
	private Long departmentid;
	private Merchants company;
	private Date lastUpdated;
	// Boxed so it can be null; the search queries count null as enabled by testing disabled=false
	// or disabled is null.
	private Boolean disabled;
	
    // Sequence with allocationSize 1, so each new Lob takes exactly one value from lob_ids when it
    // is persisted, with no block of ids reserved ahead.
    @Id 
    @SequenceGenerator(
            allocationSize = 1
            , name = "lob_sequence"
            , sequenceName = "lob_ids"
        )
    @GeneratedValue(
                strategy = GenerationType.SEQUENCE,
                generator = "lob_sequence" )
    public Integer getLobid() {
		return lobid;
	}
	public void setLobid(Integer lobid) {
		this.lobid = lobid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Long getDepartmentid() {
		return departmentid;
	}
	public void setDepartmentid(Long departmentid) {
		this.departmentid = departmentid;
	}
	// Company link stored in column companyid, which the named queries navigate as
	// o.company.merchant_id and o.company.url. Only refresh cascades, so the Merchants row must
	// already be persisted before a Lob that points at it is saved, and removing a Lob leaves its
	// company in place.
	@OneToOne(
	        cascade=CascadeType.REFRESH
	        , targetEntity = entity.Merchants.class
	 )
	@JoinColumn(
	        name="companyid"
	        
	 )
	public Merchants getCompany() {
		return company;
	}
	public void setCompany(Merchants company) {
		this.company = company;
	}
	 public Boolean getDisabled() {
	        return disabled;
	    }

	    public void setDisabled(Boolean value) {
	        this.disabled = value;
	    }

	    // Stored as a full timestamp; nothing in this class updates it, so callers set it
	    // themselves when changing a row.
	    @Temporal(TemporalType.TIMESTAMP)
	    public Date getLastUpdated() {
	        return lastUpdated;
	    }

	    public void setLastUpdated(final Date value) {
	        this.lastUpdated = value;
	    }
	    
	    // Prints only the company's url rather than the whole company, with an empty string
	    // standing for no company.
	    @Override
	    public String toString() {
	        return "Lob{" +
	                "lobid=" + lobid +
	                ", name='" + name + '\'' +
	                ", description='" + description + '\'' +
	                ", departmentid=" + departmentid +
	                ", company=" + (company != null ? company.getUrl() : "") +
	                ", lastUpdated=" + lastUpdated +
	                ", disabled=" + disabled +
	                '}';
	    }

}
