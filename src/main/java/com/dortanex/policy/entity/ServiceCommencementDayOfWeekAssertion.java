/*
 * Equality assertion entity, stored under discriminator serv_comm_weekday_assertion, holding a day
 * of week as a string.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "serv_comm_weekday_assertion")
public class ServiceCommencementDayOfWeekAssertion extends EqualityAssertion {
	
	/**
	 * A plain string with no format check here; any value, including null, is stored as given.
	 */
	private String serviceCommencementDayOfWeek;

	/**
	 * @return the serviceCommencementDayOfWeek
	 */
	public String getServiceCommencementDayOfWeek() {
		return serviceCommencementDayOfWeek;
	}

	/**
	 * @param serviceCommencementDayOfWeek the serviceCommencementDayOfWeek to set
	 */
	public void setServiceCommencementDayOfWeek(String serviceCommencementDayOfWeek) {
		this.serviceCommencementDayOfWeek = serviceCommencementDayOfWeek;
	}

}
