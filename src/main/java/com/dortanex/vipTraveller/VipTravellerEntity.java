/*
 * Maps one VIP decision to the viptraveller table: a generated key, the status flag, the reason
 * text, the numeric id of whoever actioned it and a timestamp of when. Every field is a nullable
 * wrapper or reference, so an unset status reads back as null rather than false.
 */
package com.dortanex.vipTraveller;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Whether a traveller is a VIP, why, and who decided it when.
 */
@Entity
@Table(name = "viptraveller")
public class VipTravellerEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long vipId;
	private Boolean vipStatus;
	private String reason;
	private Long actionedPerson;
	@Temporal(TemporalType.TIMESTAMP)
	private Date actionedDate;

	public Long getVipId() {
		return vipId;
	}

	public void setVipId(Long vipId) {
		this.vipId = vipId;
	}

	/**
	 * Returns a Boolean, not a boolean, so a caller that unboxes it in a condition gets a
	 * NullPointerException when no status was set.
	 */
	public Boolean isVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(Boolean vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Long getActionedPerson() {
		return actionedPerson;
	}

	public void setActionedPerson(Long actionedPerson) {
		this.actionedPerson = actionedPerson;
	}

	public Date getActionedDate() {
		return actionedDate;
	}

	public void setActionedDate(Date actionedDate) {
		this.actionedDate = actionedDate;
	}

}
