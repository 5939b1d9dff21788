/*
 * Boundary assertion entity, stored under discriminator serv_comm_time_assertion, holding a
 * commencement time as a java.util.Date.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.BoundaryAssertion;

import java.util.Date;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@DiscriminatorValue(value = "serv_comm_time_assertion")
public class ServiceCommencementTimeOfDayAssertion extends BoundaryAssertion {
	
	/**
	 * TIMESTAMP stores the Date's date and time-of-day parts together, not the time alone.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date serviceCommencementTime;

	/**
	 * @return the serviceCommencementTime
	 */
	public Date getServiceCommencementTime() {
		return serviceCommencementTime;
	}

	/**
	 * @param serviceCommencementTime the serviceCommencementTime to set
	 */
	public void setServiceCommencementTime(Date serviceCommencementTime) {
		this.serviceCommencementTime = serviceCommencementTime;
	}

}
