package utility.dataobjects;

import java.math.BigDecimal;

/**
 * Data object for a service fee captured against a trip.
 * 
 * Used in the following areas:
 *       - ServiceFeeTotalObject - list of Service Fee Items associated with current trip. 
 *        
 */
public class ServiceFeeObject {
	
	private Long 		serviceFeeId		= null;		// service fee key
	private Long 		tripId				= null;		// set to the current trip being captured or queried on
	private String 		type 				= null;		// type of service fee (String)	
	/**
	 * Numeric counterpart of type; the two are stored independently and never checked against each
	 * other.
	 */
	private Integer		typeId				= null;		// id of the service fee type
	private BigDecimal 	fee 				= null;		// amount of fee applied, EXCLUDING VAT.
	private BigDecimal 	feeVat				= null;		// amount of VAT paid on fee
	private BigDecimal 	totalFee			= null;		// amount of fee applied, INCLUDING VAT.
													
	public ServiceFeeObject() {
		super();
	}
	
	public BigDecimal getFee() {
		return fee;
	}
	
	public BigDecimal getFeeVat() {
		return feeVat;
	}
	
	public Long getServiceFeeId() {
		return serviceFeeId;
	}
	
	public Long getTripId() {
		return tripId;
	}
	
	public String getType() {
		return type;
	}
	
	
	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}
	
	public void setFeeVat(BigDecimal feeVat) {
		this.feeVat = feeVat;
	}
	
	public void setServiceFeeId(Long serviceFeeId) {
		this.serviceFeeId = serviceFeeId;
	}
	
	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	/**
	 * @return Returns the totalFee.
	 */
	public BigDecimal getTotalFee() {
		try{
			totalFee = fee.add(feeVat);
			return totalFee;
		}catch (Exception e) {
			totalFee = fee;
			return totalFee;
		}
	}

	/**
	 * @param totalFee The totalFee to set.
	 */
	public void setTotalFee(BigDecimal totalFee) {
		this.totalFee = totalFee;
	}
	
}
