/*
 * Links a member to a frequent traveller number, storing an FTN code and number as plain strings
 * in TravellerProfileLinkage. The named query lists linkages for a member id, and the id is drawn
 * one value at a time from the travellerprofilelinkage_ids sequence. Only the implicit no-argument
 * constructor exists, so callers fill each field through its setter.
 */
package entity;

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
import javax.persistence.Table;

@Entity
@Table(name = "TravellerProfileLinkage")
@NamedQueries({@NamedQuery(name = "TravellerProfileLinkage.findByMemberId", query = "select o from TravellerProfileLinkage o where o.members.member_id = ?1")})
public class TravellerProfileLinkage {
    private Long travellerProfileLinkageId = null;
    private Members members = null;
    // Neither string is checked here, so null or empty values are stored as given.
    private String ftnCode = null;
    private String ftnNumber = null;
    
    @Id
    @SequenceGenerator(allocationSize=1, name = "travellerprofilelinkage_sequence", sequenceName = "travellerprofilelinkage_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "travellerprofilelinkage_sequence")
    public Long getTravellerProfileLinkageId() {
        return travellerProfileLinkageId;
    }

    public void setTravellerProfileLinkageId(Long travellerProfileLinkageId) {
        this.travellerProfileLinkageId = travellerProfileLinkageId;
    }

    // No cascade: removing a linkage leaves its member in place, and the member must already
    // exist when a linkage is persisted.
    @OneToOne(targetEntity = Members.class)
    @JoinColumn(name = "memberid")
    public Members getMembers() {
        return members;
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    public String getFtnCode() {
        return ftnCode;
    }

    public void setFtnCode(String ftnCode) {
        this.ftnCode = ftnCode;
    }

    public String getFtnNumber() {
        return ftnNumber;
    }

    public void setFtnNumber(String ftnNumber) {
        this.ftnNumber = ftnNumber;
    }
    
    
    
}
