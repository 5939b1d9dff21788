/*
 * Stores one membership number that a traveller holds in a loyalty programme, pointing at the
 * programme row itself. The named query collects these entries for a member by walking from Person
 * through its personal details and loyalty programme collections. The database generates the id on
 * insert.
 */
package entity;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@NamedQuery(name = "TravellerLoyaltyProgram.findByMemberId", query = "select l from Person p, IN(p.personalDetails) pD, IN(p.loyaltyPrograms) l where pD.member.member_id = ?1")
@Table(name = "TravellerLoyaltyProgram")
public class TravellerLoyaltyProgram implements Serializable {

    private Long travellerLoyaltyProgramId;
    private LoyaltyProgram loyaltyProgram;
    private String programNumber;

    public TravellerLoyaltyProgram() {
    }

    /**
     * The id is null until the insert runs, because IDENTITY lets the database assign it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getTravellerLoyaltyProgramId() {
        return travellerLoyaltyProgramId;
    }

    public void setTravellerLoyaltyProgramId(Long travellerLoyaltyProgramId) {
        this.travellerLoyaltyProgramId = travellerLoyaltyProgramId;
    }

    /**
     * Only refresh cascades, so the loyalty programme must already exist and deleting this entry
     * keeps it.
     */
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = LoyaltyProgram.class)
    @JoinColumn(name = "loyaltyProgramId")
    public LoyaltyProgram getLoyaltyProgram() {
        return loyaltyProgram;
    }

    public void setLoyaltyProgram(LoyaltyProgram loyaltyProgram) {
        this.loyaltyProgram = loyaltyProgram;
    }

    public String getProgramNumber() {
        return programNumber;
    }

    public void setProgramNumber(String programNumber) {
        this.programNumber = programNumber;
    }
}
