package com.dortanex.approval;

/**
 * The states that an approval request passes through.
 */
public enum ApprovalStatus {
	PENDING,
	APPROVED,
	DECLINED,
	WITHDRAWN;
}
