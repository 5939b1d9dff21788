/*
 * Extends MemberObject with two Long identifiers, one for the agency and one for the agent. Each
 * stays null until its setter is called.
 */
package utility.dataobjects;

public class TravelAgentObject extends MemberObject {

    private Long agencyID=null;
    private Long agentID=null;
   

    
    public Long getAgencyID() {
        return agencyID;
    }

    public Long getAgentID() {
        return agentID;
    }

    public void setAgencyID(Long long1) {
        agencyID = long1;
    }

    public void setAgentID(Long long1) {
        agentID = long1;
    }

}
