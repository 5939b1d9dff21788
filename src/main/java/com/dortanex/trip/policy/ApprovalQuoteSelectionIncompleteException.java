/*
 * Checked exception carrying only a message; no cause is set here.
 */
package com.dortanex.trip.policy;

public class ApprovalQuoteSelectionIncompleteException  extends Exception
{

	public ApprovalQuoteSelectionIncompleteException(String message)
	{
		super(message);
	}

}
