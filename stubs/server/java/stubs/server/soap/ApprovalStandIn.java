/*
 * Stand-in for the client's approval service (see README, "Stand-ins"): the two operations of the
 * program's client interface Approval that the program calls, over the approval requests that
 * this stand-in opened (ClientSoapServices serves open() at /approval/requests).
 */
package stubs.server.soap;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;

import com.dortanex.client.approval.GetApprovalStateRequest;
import com.dortanex.client.approval.GetApprovalStateResponse;
import com.dortanex.client.approval.ProcessState;
import com.dortanex.client.approval.WithdrawApprovalRequest;
import com.dortanex.client.approval.WithdrawApprovalResponse;
import com.dortanex.client.approval.service.soap.Approval;
import com.dortanex.client.approval.service.soap.InvalidRequest;
import com.dortanex.client.approval.service.soap.RequestNoLongerInProgress;
import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;

@WebService(serviceName = "ApprovalService", portName = "ApprovalPort",
        targetNamespace = "http://www.dortanex.com/client/approval/service",
        endpointInterface = "com.dortanex.client.approval.service.soap.Approval")
public class ApprovalStandIn implements Approval {

    private final Map<String, ProcessState> requests = new ConcurrentHashMap<>();

    /** Opens an approval request, in progress until it is withdrawn; answers its id. */
    public String open() {
        String id = UUID.randomUUID().toString();
        requests.put(id, ProcessState.IN_PROGRESS);
        return id;
    }

    @Override
    public WithdrawApprovalResponse withdrawRequestForApproval(WithdrawApprovalRequest request)
            throws InvalidRequest, RequestNoLongerInProgress, UnknownApprovalRequest {
        if (request.getWithdrawnBy() == null || request.getWithdrawnBy().getUri() == null) {
            throw new InvalidRequest("A withdrawal names the person who withdraws",
                    new com.dortanex.client.approval.service.InvalidRequest());
        }
        ProcessState state = stateOf(request.getApprovalRequest());
        if (!requests.replace(request.getApprovalRequest(), ProcessState.IN_PROGRESS, ProcessState.WITHDRAWN)) {
            throw new RequestNoLongerInProgress("Approval request " + request.getApprovalRequest() + " is " + state,
                    new com.dortanex.client.approval.service.RequestNoLongerInProgress());
        }
        WithdrawApprovalResponse response = new WithdrawApprovalResponse();
        response.setApprovalRequest(request.getApprovalRequest());
        return response;
    }

    @Override
    public GetApprovalStateResponse getApprovalState(GetApprovalStateRequest request) throws UnknownApprovalRequest {
        GetApprovalStateResponse response = new GetApprovalStateResponse();
        response.setProcessState(stateOf(request.getApprovalId()));
        return response;
    }

    private ProcessState stateOf(String approvalId) throws UnknownApprovalRequest {
        ProcessState state = approvalId == null ? null : requests.get(approvalId);
        if (state == null) {
            throw new UnknownApprovalRequest("No approval request " + approvalId,
                    new com.dortanex.client.approval.service.UnknownApprovalRequest());
        }
        return state;
    }
}
