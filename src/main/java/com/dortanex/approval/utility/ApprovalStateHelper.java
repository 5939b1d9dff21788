/*
 * Local EJB interface for collecting approval states through a single lookup method.
 */
package com.dortanex.approval.utility;

import javax.ejb.Local;

@Local
public interface ApprovalStateHelper {
	ApprovalStateHelperResponse getApprovalStateForApprovalRequest(ApprovalStateHelperRequest request);
}
