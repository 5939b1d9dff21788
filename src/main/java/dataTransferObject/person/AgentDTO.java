package dataTransferObject.person;

/**
 * A travel agent (consultant): a person with an agent id and the id of the agency employing them.
 */
public class AgentDTO extends PersonDTO {

    private static final long serialVersionUID = 1L;

    private String agentId;
    private Long agencyId;

    public AgentDTO() {
    }

    public AgentDTO(Long agentId, String fistName, String lastName, String email) {
        this.agentId = agentId != null ? agentId.toString() : null;
        setFistName(fistName);
        setLastName(lastName);
        setEmail(email);
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public Long getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Long agencyId) {
        this.agencyId = agencyId;
    }
}
