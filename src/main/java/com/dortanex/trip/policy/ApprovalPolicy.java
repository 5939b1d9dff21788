/*
 * The three approval policy modes a company policy can take.
 */
package com.dortanex.trip.policy;

public enum ApprovalPolicy
{
	Always,
	Never,
	Conditional;
	
}
