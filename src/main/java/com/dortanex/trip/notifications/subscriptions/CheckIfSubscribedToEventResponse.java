/*
 * Carries one primitive subscribed flag in a Serializable response; it is false until set and can
 * never be null.
 */
package com.dortanex.trip.notifications.subscriptions;

import java.io.Serializable;

public class CheckIfSubscribedToEventResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean subscribed;

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

}
