package session.service;

import com.dortanex.costCentre.CostCentreInfo;

/**
 * Response object for when someone asks for a person's cost centre data
 */
public class RetrieveAPersonsCostCentreResponse {

    private CostCentreInfo costCentreInfo;

    /**
     * Holds one person's cost centre data; this constructor leaves it null until setCostCentreInfo
     * is called.
     */
    public RetrieveAPersonsCostCentreResponse() {
    }

    public RetrieveAPersonsCostCentreResponse(CostCentreInfo costCentreInfo) {
        this.costCentreInfo = costCentreInfo;
    }

    public CostCentreInfo getCostCentreInfo() {
        return costCentreInfo;
    }

    public void setCostCentreInfo(CostCentreInfo costCentreInfo) {
        this.costCentreInfo = costCentreInfo;
    }
}
