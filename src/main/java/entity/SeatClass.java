/*
 * Persistent seat class pairing a provider-specific class string with a SeatingClass value. The
 * database assigns the id on insert.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity(name="SeatClass")
public class SeatClass implements Serializable
{
	private Long seatClassId;
	private String providerSpecificClass;
	private SeatingClass seatingClass;
	
	
	/**
	 * IDENTITY leaves the id null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getSeatClassId()
	{
		return this.seatClassId;
	}
	
	public void setSeatClassId(Long seatClassId)
	{
		this.seatClassId = seatClassId;
	}
	
	public String getProviderSpecificClass()
	{
		return this.providerSpecificClass;
	}
	
	public void setProviderSpecificClass(String providerSpecificClass)
	{
		this.providerSpecificClass = providerSpecificClass;
	}
	
	/**
	 * STRING stores the constant name, so renaming a SeatingClass constant breaks existing rows,
	 * while reordering the constants does not.
	 */
	@Enumerated(EnumType.STRING)
	public SeatingClass getSeatingClass()
	{
		return this.seatingClass;
	}
	
	public void setSeatingClass(SeatingClass seatingClass)
	{
		this.seatingClass = seatingClass;
	}
}
