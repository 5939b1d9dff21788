/*
 * Checks, for each upcoming trip, whether the approval service still knows that trip's latest
 * approval request. A native query gives the order number, approval request id and merchant URL.
 * Each approval id is sent to the injected Approval service, and every row, whatever the outcome,
 * becomes one ApprovalProcessStats in the returned response.
 */
package com.dortanex.approval.utility;

import com.dortanex.client.approval.GetApprovalStateRequest;
import com.dortanex.client.approval.GetApprovalStateResponse;
import com.dortanex.client.approval.service.soap.Approval;
import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(ApprovalStateHelper.class)
public class ApprovalStateHelperImpl implements ApprovalStateHelper{
	@Inject Approval approval;
	
	@PersistenceContext
	EntityManager em;
	
	@Override
	public ApprovalStateHelperResponse getApprovalStateForApprovalRequest(ApprovalStateHelperRequest approvalStateHelperRequest) {
		ApprovalStateHelperResponse approvalStateHelperResponse = new ApprovalStateHelperResponse();
		// The inner join on max(id) grouped by requested keeps only trips whose corporate travel
		// request URI has at least one approval submission, and joins just the newest submission
		// for it. Only trips with a start date after now and a status of 5 are selected.
		Query query = em.createNativeQuery("select t.travel_order_num, asub.approvalrequestid, m.url from trip t left join triprequirementsmapping trm on t.trip_id=trm.tripid left join merchants m on m.merchant_id = t.company_id inner join ( select max(id) as maxid,requested from approvalsubmission group by requested ) as asubmax on asubmax.requested = trm.corporatetravelrequesturi left join approvalsubmission asub on asub.id=asubmax.maxid where t.start_date > now() and t.status = 5;");
		
		@SuppressWarnings("unchecked")
		List<Object[]> results = query.getResultList();
		
		for(Object[] result : results)
		{
			GetApprovalStateRequest getApprovalStateRequest = new GetApprovalStateRequest();
			// Column 1 is the approval request id; columns 0 and 2 are the order number and
			// merchant URL used in the stats.
			getApprovalStateRequest.setApprovalId((String)result[1]);
			try 
			{
				// The returned state is used only in the log line; the stat just records that the
				// lookup succeeded.
				GetApprovalStateResponse approvalResponse = approval.getApprovalState(getApprovalStateRequest);
				approvalStateHelperResponse.getApprovalProcessStats().add(new ApprovalProcessStats((String)result[0], (String)result[2], Boolean.TRUE));		
				logger.log(Level.INFO,"Approval Request with approval id: "+result[1]+" and order number: "+result[0]+" has a status of: "+approvalResponse.getProcessState().value());
			} catch (UnknownApprovalRequest e) {
				approvalStateHelperResponse.getApprovalProcessStats().add(new ApprovalProcessStats((String)result[0], (String)result[2], Boolean.FALSE));		
				logger.log(Level.INFO,"Approval Request with approval id: "+result[1]+" and order number: "+result[0]+" doesn't exists anymore.");
			} catch (Exception e) {
				approvalStateHelperResponse.getApprovalProcessStats().add(new ApprovalProcessStats((String)result[0], (String)result[2], null));		
				logger.log(Level.SEVERE,"Exception occurred",e);
			} 
			   
		}
		return approvalStateHelperResponse;
	}
	
	Logger logger = Logger.getLogger(ApprovalStateHelperImpl.class.getName());
			
}
