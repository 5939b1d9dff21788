/*
 * Keeps a member's traveller profile in the TravellerProfile table: preferred meal and seat, a
 * flight type as free text, and an owned seat configuration. The full constructor routes every
 * value through its setter, and the named query finds profiles by member id. The id comes from the
 * travellerprofile_ids sequence one value at a time, and both associations cascade every
 * operation.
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
@Table(name = "TravellerProfile")

@NamedQueries({@NamedQuery(name = "TravellerProfile.findByMemberId", query = "select o from TravellerProfile o where o.members.member_id = ?1")})
public class TravellerProfile {

    private Long travellerProfileId = null;
    private Members members = null;
    private String preferredMeal = null;
    private String preferredSeat = null;
    // A plain String, so unlike the enum used by TravellerFlightPreference, any text is accepted
    // and stored unchanged.
    private String flightType = null;
    private SeatConfiguration seatConfigurationId = null;
    
    public TravellerProfile(){
        
    }

    // For a new profile, pass null as travellerProfileId so the sequence supplies the id when the
    // profile is persisted.
    public TravellerProfile(Long travellerProfileId,
                            Members members,
                            String preferredMeal, String preferredSeat, String flightType, SeatConfiguration seatConfigurationId){
        
        setTravellerProfileId(travellerProfileId);
        setMembers(members);
        setPreferredMeal(preferredMeal);
        setPreferredSeat(preferredSeat);
        setFlightType(flightType);
        setSeatConfigurationId(seatConfigurationId);
    }
    
    @Id
    @SequenceGenerator(allocationSize=1, name = "travellerprofile_sequence", sequenceName = "travellerprofile_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "travellerprofile_sequence")
    public Long getTravellerProfileId() {
        return travellerProfileId;
    }

    public void setTravellerProfileId(Long travellerProfileId) {
        this.travellerProfileId = travellerProfileId;
    }

    // Cascade ALL: removing a profile also removes its member, and persisting a profile with a new
    // member persists that member.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = Members.class)
    @JoinColumn(name = "memberid")
    public Members getMembers() {
        return members;
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    public String getPreferredMeal() {
        return preferredMeal;
    }

    public void setPreferredMeal(String preferredMeal) {
        this.preferredMeal = preferredMeal;
    }    
    
    public String getPreferredSeat() {
        return preferredSeat;
    }

    public void setPreferredSeat(String preferredSeat) {
        this.preferredSeat = preferredSeat;
    }    

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    // Despite the name, this holds the SeatConfiguration entity; its id is stored in the
    // seatConfigurationId column, and cascade ALL saves and deletes it with the profile.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = SeatConfiguration.class)
    @JoinColumn(name = "seatConfigurationId")
    public SeatConfiguration getSeatConfigurationId() {
        return seatConfigurationId;
    }

    public void setSeatConfigurationId(SeatConfiguration seatConfigurationId) {
        this.seatConfigurationId = seatConfigurationId;
    }
    
    
}
