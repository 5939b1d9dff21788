/*
 * Maps a traveller to the Person entity together with the traveller's contact records, employment
 * records, flight preferences, loyalty programs, vehicles and optional VIP record. Every
 * association cascades all operations, so saving or deleting a Person does the same to its
 * children. Most of these collections load eagerly. The named queries find people through their
 * employment records (company, staff code, employee id) or contact records (name, member, ID
 * number, birth date, email). getCurrentEmployment picks an employment record from the loaded set.
 */
package entity;

import com.dortanex.vehicle.Vehicle;
import com.dortanex.vipTraveller.VipTravellerEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@Entity(name="Person")
@NamedQueries({
        // Name searches compare LOWER(fname) joined with a space to LOWER(sname) using LIKE, so
        // the caller supplies the wildcards; for example a%b matches a first name starting with a
        // and a surname ending with b. findByNameAndCompanyId uses plain equality on lowercased
        // names, so its parameters must already be lowercase. Several queries drop members whose
        // disabled flag is true.
        @NamedQuery(name="Person.findByStaffCodeAndCompanyId", query="select object(o) from Person o, IN(o.employmentDetails) eD where eD.staff_code=?1 and eD.company.merchant_id=?2"),
        @NamedQuery(name="Person.findByStaffCodeAndCompanyURI", query="select object(o) from Person o, IN(o.employmentDetails) eD where eD.staff_code=?1 and eD.company.url=?2 and eD.member.disabled=false"),
        @NamedQuery(name="Person.findByEmployeeId", query="select object(o) from Person o, IN(o.employmentDetails) eD where eD.employee_id=?1"),
        @NamedQuery(name="Person.findByContactId", query="select object(o) from Person o, IN(o.personalDetails) pD where pD.contact_id=?1"),
        @NamedQuery(name="Person.findByMemberId", query="select object(o) from Person o, IN(o.personalDetails) eD where eD.member.member_id=?1"),
        @NamedQuery(name="Person.findByNameAndCompanyId", query="select object(o) from Person o, IN(o.employmentDetails) eD, IN(o.personalDetails) pD where lower(pD.fname)=?1 and lower(pD.sname)=?2 and eD.company.merchant_id=?3"),
        @NamedQuery(name="Person.searchByNameAndCompanyId", query="select object(o) from Person o, IN(o.employmentDetails) eD, IN(o.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) like LOWER(?1) and eD.company.merchant_id=?2 and pD.member.disabled=false"),
        @NamedQuery(name="Person.searchByNameAndCompanyUri", query="select object(o) from Person o, IN(o.employmentDetails) eD, IN(o.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) like LOWER(?1) and eD.company.url=?2 and pD.member.disabled=false"),
        @NamedQuery(name="Person.searchByNameAndCompanyIdAndRole", query="select distinct p from Person p, MemberRole mr, " +
                    "Role r, IN(p.employmentDetails) eD, IN(p.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) " +
                    "like LOWER(?1) and eD.company.merchant_id=?2 and pD.member.member_id = mr.member.member_id and mr.role =" +
                    " r and r.name = ?3 and pD.member.disabled=false"),
        @NamedQuery(name="Person.searchByName", query="select object(o) from Person o, IN(o.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) like LOWER(?1) and pD.member.disabled=false"),
        @NamedQuery(name="Person.findByPersonId", query="select object(o) from Person o where o.personId=?1"),
        @NamedQuery(name="Person.findByIDNumber", query="select object(o) from Person o, IN(o.personalDetails) pD where pD.IDNumber = ?1"),
        @NamedQuery(name="Person.findByDOBAndFullName", query="select object(o) from Person o, IN(o.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) like LOWER(?1) and pD.birthDate = ?2"),
        @NamedQuery(name="Person.findByNameDOBandEmail", query="select object(o) from Person o, IN(o.employmentDetails) eD, IN(o.personalDetails) pD where CONCAT(LOWER(pD.fname),' ',LOWER(pD.sname)) like LOWER(?1) and pD.birthDate = ?2 and pD.email = ?3 and pD.member.disabled=false")
})
public class Person implements Serializable {
    private Long personId;
	// Each collection starts out empty, so its getter returns an empty collection rather than null
	// unless a setter is passed null.
	private List<TravellerFlightPreference> flightPreferences = new ArrayList<TravellerFlightPreference>();
    private Set<TravellerLoyaltyProgram> loyaltyPrograms = new HashSet<TravellerLoyaltyProgram>();
    private List<Contact> personalDetails = new ArrayList<Contact>();
    private Set<Employee> employmentDetails = new HashSet<Employee>();               
    private Set<Vehicle> vehicles = new HashSet<Vehicle>();
    private String name;
    private VipTravellerEntity     vip;
    private Timestamp lastUpdated;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // IDENTITY means the database assigns personId on insert, so it stays null until the row is
    // written.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getPersonId() {
		return personId;
	}
	public void setPersonId(Long personId) {
		this.personId = personId;
	}
	// No fetch type is given, so this one-to-many uses the JPA default of lazy loading, unlike the
	// eager collections below. Reading it after the persistence context has closed can fail.
	@OneToMany(cascade={CascadeType.ALL})
	public List<TravellerFlightPreference> getFlightPreferences() {
		return flightPreferences;
	}
	public void setFlightPreferences(
			List<TravellerFlightPreference> flightPreferences) {
		this.flightPreferences = flightPreferences;
	}
	
	@OneToMany(cascade={CascadeType.ALL},fetch=FetchType.EAGER)
	public Set<TravellerLoyaltyProgram> getLoyaltyPrograms() {
		return loyaltyPrograms;
	}
	public void setLoyaltyPrograms(Set<TravellerLoyaltyProgram> loyaltyPrograms) {
		this.loyaltyPrograms = loyaltyPrograms;
	}
	@OneToMany(cascade={CascadeType.ALL},fetch=FetchType.EAGER)
	public List<Contact> getPersonalDetails() {
		return personalDetails;
	}
	public void setPersonalDetails(List<Contact> personalDetails) {
		this.personalDetails = personalDetails;
	}
	@OneToMany(cascade={CascadeType.ALL},fetch=FetchType.EAGER)
	public Set<Employee> getEmploymentDetails() {
		return employmentDetails;
	}
	public void setEmploymentDetails(Set<Employee> employmentDetails) {
		this.employmentDetails = employmentDetails;
	}
    // Cascade ALL means the VIP record is saved and removed together with the Person; the foreign
    // key is the vip column.
    @OneToOne(cascade={CascadeType.ALL},targetEntity=VipTravellerEntity.class)
    @JoinColumn(name="vip")
    public VipTravellerEntity getVip() {
        return vip;
    }

    public void setVip(VipTravellerEntity vip) {
        this.vip = vip;
    }   
    @OneToMany(cascade={CascadeType.ALL},targetEntity=Vehicle.class,fetch=FetchType.EAGER)
    public Set<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(Set<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
    // Left out of JAXB XML output; JPA still persists it.
    @XmlTransient
    public Timestamp getLastUpdated() {
        return lastUpdated;
    }
    public void setLastUpdated(Timestamp lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    @Transient
   public Employee getCurrentEmployment() {
        // Returns null for an empty set and otherwise the first element the set's iterator gives.
        // With more than one record, that choice depends on the set's iteration order.
        return getEmploymentDetails().isEmpty()?null:getEmploymentDetails().iterator().next();
    }
}
