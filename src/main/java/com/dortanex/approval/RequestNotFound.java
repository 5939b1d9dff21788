/*
 * Checked exception that adds no message, state or constructors.
 */
package com.dortanex.approval;

public class RequestNotFound extends Exception
{
	
}
