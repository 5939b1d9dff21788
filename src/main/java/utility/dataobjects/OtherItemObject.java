package utility.dataobjects;

import java.math.BigDecimal;

/**
 * Data object for an "other" item captured against a trip.
 * 
 * Used in the following areas:
 *       - OtherItemTotalObject - list of Other Items associated with current trip. 
 *        
 */
public class OtherItemObject {

	private Long 		otherItemId		= null;		// id of the item
	private Long 		tripId			= null;		// set to the current trip being captured or queried on
	private Long 		otherReqId		= null;		// id of the "Other" requirement
	private String 		name			= null;		// name relating to the other item
	private String 		description		= null;		// Optional long description
	private BigDecimal 	amount 			= null;		// Amount of item, EXCLUDING VAT.
	private BigDecimal 	vat 			= null;		// amount of VAT paid on item
	private BigDecimal 	total 			= null;

	
	public OtherItemObject() {
			super();
	}

	public BigDecimal getAmount() {
		return amount;
	}
	
	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public Long getOtherItemId() {
		return otherItemId;
	}

	public Long getOtherReqId() {
		return otherReqId;
	}

	public Long getTripId() {
		return tripId;
	}

	public BigDecimal getVat() {
		return vat;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}


	public void setName(String name) {
		this.name = name;
	}

	public void setOtherItemId(Long otherItemId) {
		this.otherItemId = otherItemId;
	}

	public void setOtherReqId(Long otherReqId) {
		this.otherReqId = otherReqId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public void setVat(BigDecimal vat) {
		this.vat = vat;
	}

	/**
	 * @return Returns the total.
	 */
	public BigDecimal getTotal() {
		try{
			total = amount.add(vat);
			return total;
		}catch (Exception e) {
			total = amount;
			return total;
		}
	}

	/**
	 * @param total The total to set.
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	
}
