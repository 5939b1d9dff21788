/*
 * Persistent seat configuration joining a SeatClass, a RelativeSeatPosition and a SeatNumber. The
 * seat number is owned by the configuration through full cascading, while the seat class is only
 * refreshed with it. findBySeatPosition selects configurations by position.
 */
package entity;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

@Entity(name="SeatConfiguration")
@NamedQueries(
{
		// ?1 must be a RelativeSeatPosition constant, and it is compared with the stored constant
		// name.
		@NamedQuery(name="SeatConfiguration.findBySeatPosition", query="select o from SeatConfiguration o where o.relativeSeatPosition = ?1")
})
public class SeatConfiguration implements Serializable
{
	private Long seatConfigurationId;
	private SeatClass seatClass;
	private RelativeSeatPosition relativeSeatPosition;
	private SeatNumber seatNumber;
	
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getSeatConfigurationId()
	{
		return this.seatConfigurationId;
	}
	
	public void setSeatConfigurationId(Long seatConfigurationId)
	{
		this.seatConfigurationId = seatConfigurationId;
	}
	
	// Only REFRESH cascades, so the SeatClass must already be persisted and is never removed with
	// this configuration.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity = SeatClass.class)
	@JoinColumn(name = "seatClassId")
	public SeatClass getSeatClass()
	{
		return this.seatClass;
	}
	
	public void setSeatClass(SeatClass seatClass)
	{
		this.seatClass = seatClass;
	}
	
	// Stored by constant name, as with SeatClass.seatingClass.
	@Enumerated(EnumType.STRING)
	public RelativeSeatPosition getRelativeSeatPosition()
	{
		return this.relativeSeatPosition;
	}
	
	public void setRelativeSeatPosition(RelativeSeatPosition relativeSeatPosition)
	{
		this.relativeSeatPosition = relativeSeatPosition;
	}
	
	// ALL cascades persist, merge, remove, refresh and detach, so saving a configuration saves its
	// SeatNumber and deleting it deletes that SeatNumber through the seatNumerId column.
	@OneToOne(cascade=CascadeType.ALL,targetEntity=SeatNumber.class)
	@JoinColumn(name="seatNumerId")
	public SeatNumber getSeatNumber()
	{
		return this.seatNumber;
	}
	
	public void setSeatNumber(SeatNumber seatNumber)
	{
		this.seatNumber = seatNumber;
	}
}
