/*
 * Boundary assertion entity, stored under discriminator serv_comm_noticeperiod_assertion, carrying
 * a notice period as an int.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.BoundaryAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "serv_comm_noticeperiod_assertion")
public class ServiceCommencementNoticePeriodAssertion extends BoundaryAssertion {
	
	/**
	 * A primitive int, so an unset period persists as 0 rather than null; no unit is fixed by this
	 * code.
	 */
	private int noticePeriod;

	/**
	 * @return the noticePeriod
	 */
	public int getNoticePeriod() {
		return noticePeriod;
	}

	/**
	 * @param noticePeriod the noticePeriod to set
	 */
	public void setNoticePeriod(int noticePeriod) {
		this.noticePeriod = noticePeriod;
	}

}
