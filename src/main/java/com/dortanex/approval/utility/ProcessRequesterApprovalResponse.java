/*
 * Response type with no fields; it has only a no-argument constructor.
 */
package com.dortanex.approval.utility;

public class ProcessRequesterApprovalResponse {
	public ProcessRequesterApprovalResponse() {
		super();
	}

}
