/*
 * Equality assertion entity, stored under discriminator serv_end_weekday_assertion, with the same
 * shape as the commencement day-of-week assertion but for the end of service.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "serv_end_weekday_assertion")
public class ServiceEndDayOfWeekAssertion extends EqualityAssertion {
	
	/**
	 * A free-form string; nothing here limits it to day names.
	 */
	private String serviceEndDayOfWeek;

	/**
	 * @return the serviceEndDayOfWeek
	 */
	public String getServiceEndDayOfWeek() {
		return serviceEndDayOfWeek;
	}

	/**
	 * @param serviceEndDayOfWeek the serviceEndDayOfWeek to set
	 */
	public void setServiceEndDayOfWeek(String serviceEndDayOfWeek) {
		this.serviceEndDayOfWeek = serviceEndDayOfWeek;
	}

}
