/*
 * Maps a named agency type in the AgencyType table, with its integer id assigned by the database.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "AgencyType")
public class AgencyType {
	
	Integer agencyTypeId;
	String typeName;
	
	
	/**
	 * IDENTITY leaves id creation to the database column, so agencyTypeId stays null until the
	 * insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Integer getAgencyTypeId() {
		return agencyTypeId;
	}
	public void setAgencyTypeId(Integer agencyTypeId) {
		this.agencyTypeId = agencyTypeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
