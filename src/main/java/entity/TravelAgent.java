/*
 * Maps a travel agent to the TravelAgent table, linking one member account to one agency, with
 * named JPQL queries that find agents by member, agent id, agency and disabled status, or bot
 * flag. The mapping annotations sit on the getters, so JPA reads and writes state through the
 * accessors rather than the fields. The id comes from a database sequence on first persist, and
 * persisting an agent also persists a new member and agency reachable from it.
 */
package entity;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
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
@Table(name = "TravelAgent")
@NamedQueries({
		@NamedQuery(name = "TravelAgent.findByMemberId", query = "select o from TravelAgent o where o.member.member_id" + "  = ?1"),
		@NamedQuery(name = "TravelAgent.findByAgentId", query = "select o from TravelAgent o where o.agentID" + "  = ?1"),
		@NamedQuery(name = "TravelAgent.findAllAgentsByAgencyIdAndStatus", query = "select o from TravelAgent o where o.travelAgency.agencyID"
				+ " = ?1 and o.member.disabled = ?2"),
		@NamedQuery(name = "TravelAgent.retrieveMinimalAgentsDetailsForAnAgency", query = "select ta.agentID, c.fname, c.sname, c.email from TravelAgent ta, "
				+ "Contact c where ta.member.member_id = c.member.member_id and ta.travelAgency.agencyID = ?1 and ta.member.disabled = ?2"),
		@NamedQuery(name = "TravelAgent.findAll", query = "select o from TravelAgent o"),
                @NamedQuery(name = "TravelAgent.findAutoBookingBot", query = "select o from TravelAgent o where o.bot = ?1"),
})
public class TravelAgent {

	private Long agentID;
	private Members member;
	private TravelAgency travelAgency;
	private Long branchID;
	private Boolean accessFlightsModule = false;
	private Long agentDefaultCompany;
        // Primitive, so it is never null and a new agent starts with false.
        private boolean bot = false;
	

	public TravelAgent() {
	}

	// Sets both links through the setters; agentID stays null until the agent is persisted and the
	// sequence supplies it.
	public TravelAgent(Members member, TravelAgency travelAgency) {
		setMember(member);
		setTravelAgency(travelAgency);

	}

	// With allocationSize 1, each new agent takes exactly one value from travelagent_ids, so the
	// provider holds no preallocated block of ids in memory.
	@Id
	@SequenceGenerator(allocationSize=1, name = "travel_agent_sequence", sequenceName = "travelagent_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "travel_agent_sequence")
	public Long getAgentID() {
		return agentID;
	}

	public void setAgentID(Long agentID) {
		this.agentID = agentID;
	}

	@Basic
	public Long getBranchID() {
		return branchID;
	}

	public void setBranchID(Long branchID) {
		this.branchID = branchID;
	}

	// Cascade ALL means persisting, merging or removing an agent does the same to its member, so
	// deleting an agent also deletes the linked member row.
	@OneToOne(cascade = CascadeType.ALL, targetEntity = Members.class)
	@JoinColumn(name = "memberid")
	public Members getMember() {
		return member;
	}

	public void setMember(Members member) {
		this.member = member;
	}

	// Persist, merge and refresh cascade to the agency; removing an agent leaves the shared agency row.
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH }, targetEntity = TravelAgency.class)
	@JoinColumn(name = "travelagencyid")
	public TravelAgency getTravelAgency() {
		return travelAgency;
	}

	public void setTravelAgency(TravelAgency travelAgency) {
		this.travelAgency = travelAgency;
	}

	public Boolean isAccessFlightsModule() {
		return accessFlightsModule;
	}

	public void setAccessFlightsModule(Boolean accessFlightsModule) {
		this.accessFlightsModule = accessFlightsModule;
	}

	
	public Long getAgentDefaultCompany() {
		return agentDefaultCompany;
	}

	
	public void setAgentDefaultCompany(Long agentDefaultCompany) {
		this.agentDefaultCompany = agentDefaultCompany;
	}
        
        
    @Column(nullable = true)
	public boolean isBot() {
		return bot;
	}

	public void setBot(boolean bot) {
		this.bot = bot;
	}
}
