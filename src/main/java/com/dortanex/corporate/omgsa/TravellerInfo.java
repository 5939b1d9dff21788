/*
 * Pairs a staff-member flag with the traveller's required personal details for XML binding, using
 * field access in the fixed order flag then details.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravellerInfo", propOrder = { "isStaffMember", "personalDetails" })
public class TravellerInfo {

	// Being a primitive, the flag defaults to false and is always present when marshalled.
	protected boolean isStaffMember;
	// Mandatory in the schema only; the setter still accepts null.
	@XmlElement(required = true)
	protected PersonalDetails personalDetails;

	public boolean isIsStaffMember() {
		return isStaffMember;
	}

	public void setIsStaffMember(boolean value) {
		this.isStaffMember = value;
	}

	public PersonalDetails getPersonalDetails() {
		return personalDetails;
	}

	public void setPersonalDetails(PersonalDetails value) {
		this.personalDetails = value;
	}

}
