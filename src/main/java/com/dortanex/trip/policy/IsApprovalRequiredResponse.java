/*
 * Wraps one ApprovalRequired decision, with equality, hash and text form all based on that value
 * alone.
 */
package com.dortanex.trip.policy;

public class IsApprovalRequiredResponse
{
	public IsApprovalRequiredResponse()
	{
	}

	public IsApprovalRequiredResponse(ApprovalRequired approvalRequired)
	{
		setApprovalRequired(approvalRequired);
	}

	public ApprovalRequired getApprovalRequired()
	{
		return approvalRequired;
	}

	public void setApprovalRequired(ApprovalRequired approvalRequired)
	{
		this.approvalRequired = approvalRequired;
	}

	private ApprovalRequired approvalRequired;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// instanceof also rejects null and, unlike getClass, lets a subclass instance compare
		// equal.
		if (!(o instanceof IsApprovalRequiredResponse))
			return false;

		IsApprovalRequiredResponse that = (IsApprovalRequiredResponse) o;

		// Two responses are equal when both decisions are null or the decisions match, e.g. Yes
		// and Yes.
		if (approvalRequired != null ? !approvalRequired.equals(that.approvalRequired) : that.approvalRequired != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		return approvalRequired != null ? approvalRequired.hashCode() : 0;
	}

	@Override
	public String toString()
	{
		return "IsApprovalRequiredResponse{" +
				"approvalRequired=" + approvalRequired +
				'}';
	}
}
