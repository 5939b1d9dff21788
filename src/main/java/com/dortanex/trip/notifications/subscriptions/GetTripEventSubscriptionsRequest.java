/*
 * Carries one merchant id as a nullable Long in a Serializable request, given to the one-argument
 * constructor or to the setter after the empty one.
 */
package com.dortanex.trip.notifications.subscriptions;

import java.io.Serializable;

public class GetTripEventSubscriptionsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long merchantId;

	public GetTripEventSubscriptionsRequest() {
		super();
	}

	public GetTripEventSubscriptionsRequest(Long merchantId) {
		super();
		this.merchantId = merchantId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

}
