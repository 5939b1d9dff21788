/*
 * Orders approval submissions by requested date, earliest first.
 */
package com.dortanex.approval.utility;

import com.dortanex.approval.entity.ApprovalSubmission;

import java.util.Comparator;

public class ApprovalSubmissionSorting implements Comparator<ApprovalSubmission> {

	@Override
	public int compare(ApprovalSubmission o1, ApprovalSubmission o2) {
		
		if (o1 != null && o2 != null
				&& o1.getRequestedDate() != null
				&& o2.getRequestedDate() != null)
			return o1.getRequestedDate().compareTo(o2.getRequestedDate());
		// When a date cannot be compared, null submissions and null dates sort after dated ones,
		// since Boolean.compare(false, true) is negative; two missing entries compare as equal.
		boolean missing1 = o1 == null || o1.getRequestedDate() == null;
		boolean missing2 = o2 == null || o2.getRequestedDate() == null;
		return Boolean.compare(missing1, missing2);
	}

}
