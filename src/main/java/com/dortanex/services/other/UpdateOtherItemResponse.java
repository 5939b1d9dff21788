/*
 * Empty response; a normal return from update signals success.
 */
package com.dortanex.services.other;

public class UpdateOtherItemResponse {
	public UpdateOtherItemResponse() {		
	}
}
