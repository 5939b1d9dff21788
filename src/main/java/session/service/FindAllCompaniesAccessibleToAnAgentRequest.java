package session.service;

/**
 * Asks for the companies that a travel agent's agency serves.
 */
public class FindAllCompaniesAccessibleToAnAgentRequest {

    private Long agentId;

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }
}
