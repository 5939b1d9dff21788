/*
 * Carries the ids resolved for one car hire record: program, employee, trip, car supplier,
 * corporate, car group, member group, rewards program and reservation. It also holds account ids
 * for the employee, the supplier and the corporate, a card number and a switch id. Each getter
 * returns what its setter stored, and no field is derived from another.
 */
package utility.dataobjects;

public class NormalisedCarHireDataObject {
	
	private Long program_id = null;
	private Long employee_id = null;
	private Long tripID = null;
	private Long carSupplierID = null;
	private Long corporateID = null;
	private Long cargroupID = null;
	private Long memberGroupID = null;
	/**
	 * The three account ids are separate from the party ids above, so setting employee_id does not
	 * fill employee_accountID; callers set each of the pair themselves.
	 */
	private Long employee_accountID = null;
    private Long carSupplier_accountID = null;
    private Long corporate_accountID = null; 
    private String cardNumber = null;
    /**
     * Unlike the other ids, this is a primitive int. It defaults to 0 rather than null, so an
     * unset switch cannot be told apart from a switch id of 0.
     */
    private int switchID;
    private Long rewardsProgramID = null;
    /**
     * Held as a Long, so only a whole number can be stored as the reservation number, and null
     * means none has been set.
     */
    private Long reservationNumber = null;
	
	/**
	 * Sets no field, so every reference field stays null and switchID stays 0 until the setters
	 * run.
	 */
	public NormalisedCarHireDataObject() {
		super();
	}
	public Long getEmployee_id() {
		return employee_id;
	}
	public Long getProgram_id() {
		return program_id;
	}
	public void setEmployee_id(Long inLong) {
		this.employee_id = inLong;
	}
	public void setProgram_id(Long inLong) {
		this.program_id = inLong;
	}
	public Long getCargroupID() {
		return cargroupID;
	}
	public Long getCorporateID() {
		return corporateID;
	}
	public Long getCarSupplierID() {
		return carSupplierID;
	}
	public Long getTripID() {
		return tripID;
	}
	public void setCargroupID(Long inLong) {
		this.cargroupID = inLong;
	}
	public void setCorporateID(Long inLong) {
		this.corporateID = inLong;
	}
	public void setCarSupplierID(Long inLong) {
		this.carSupplierID = inLong;
	}
	public void setTripID(Long inLong) {
		this.tripID = inLong;
	}
    public Long getCorporate_accountID() {
        return corporate_accountID;
    }
    public Long getEmployee_accountID() {
        return employee_accountID;
    }
    public Long getCarSupplier_accountID() {
        return carSupplier_accountID;
    }
    public void setCorporate_accountID(Long inLong) {
        this.corporate_accountID = inLong;
    }
    public void setEmployee_accountID(Long inLong) {
        this.employee_accountID = inLong;
    }
    public void setCarSupplier_accountID(Long inLong) {
        this.carSupplier_accountID = inLong;
    }
    /**
     * @return Returns the cardNumber.
     */
    public String getCardNumber() {
        return cardNumber;
    }
    /**
     * @param cardNumber The cardNumber to set.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    /**
     * @return Returns the switchID.
     */
    public int getSwitchID() {
        return switchID;
    }
    /**
     * @param switchID The switchID to set.
     */
    public void setSwitchID(int switchID) {
        this.switchID = switchID;
    }
	/**
	 * @return Returns the rewardsProgramID.
	 */
	public Long getRewardsProgramID() {
		return rewardsProgramID;
	}
	/**
	 * @param rewards_program_id The rewardsProgramID to set.
	 */
	public void setRewardsProgramID(Long rewards_program_id) {
		this.rewardsProgramID = rewards_program_id;
	}
	/**
	 * @return Returns the reservationNumber.
	 */
	public Long getReservationNumber() {
		return reservationNumber;
	}
	/**
	 * @param reservationNumber The reservationNumber to set.
	 */
	public void setReservationNumber(Long reservationNumber) {
		this.reservationNumber = reservationNumber;
	}
	public Long getMemberGroupID() {
		return memberGroupID;
	}
	public void setMemberGroupID(Long memberGroupID) {
		this.memberGroupID = memberGroupID;
	}
}
