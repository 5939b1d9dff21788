/*
 * Maps a fee charged on a trip, holding net and VAT amounts, a creation time and a link to a fee
 * type. The trip is held as a plain id rather than a relation, so TripFee.findTripFeesByTripId
 * finds fees by comparing that number. getUri is transient and builds an address from the id.
 */
package entity;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@NamedQueries(
		{
			@NamedQuery(name="TripFee.findTripFeesByTripId", 
					query="select object(o) from TripFee o where o.tripId  = ?1")		
		}
		
)

public class TripFee
{
	// Assigned from the tripfee_ids sequence, one value per fetch, and null before persist.
	private Long tripFeeId;
	private Long tripId;
	private TripFeeType tripFeeType;
	private BigDecimal feeAmount;
	private BigDecimal feeAmountVat;
	private Calendar created;
	@Id
	@SequenceGenerator(allocationSize=1, name="tripfee_sequence", sequenceName="tripfee_ids")  
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="tripfee_sequence")
	public Long getTripFeeId()
	{
		return tripFeeId;
	}
	public void setTripFeeId(Long tripFeeId)
	{
		this.tripFeeId = tripFeeId;
	}
	// A plain number with no join mapping here, so loading a fee never loads its trip.
	public Long getTripId()
	{
		return tripId;
	}
	public void setTripId(Long tripId)
	{
		this.tripId = tripId;
	}
	// Persist, merge and refresh on the fee apply to its TripFeeType; remove does not, as fee types are shared.
	@OneToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH},targetEntity=TripFeeType.class)
	@JoinColumn(name="tripfeetype")
	public TripFeeType getTripFeeType()
	{
		return tripFeeType;
	}
	public void setTripFeeType(TripFeeType tripFeeType)
	{
		this.tripFeeType = tripFeeType;
	}
	public BigDecimal getFeeAmount()
	{
		return feeAmount;
	}
	public void setFeeAmount(BigDecimal feeAmount)
	{
		this.feeAmount = feeAmount;
	}
	public BigDecimal getFeeAmountVat()
	{
		return feeAmountVat;
	}
	public void setFeeAmountVat(BigDecimal feeAmountVat)
	{
		this.feeAmountVat = feeAmountVat;
	}
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getCreated()
	{
		return created;
	}
	public void setCreated(Calendar created)
	{
		this.created = created;
	}
	// Returns null until tripFeeId is assigned, otherwise a fixed base address with the id
	// appended, so id 17 gives an address ending in /tripfee/17. @Transient keeps it out of the
	// table.
	@Transient
	public String getUri()
	{
		if (tripFeeId != null)
		{
			return "http://www.agency.example/tripfee/" + tripFeeId;
		}
		return null;
	}

}
