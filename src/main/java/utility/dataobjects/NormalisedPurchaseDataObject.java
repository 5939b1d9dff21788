/*
 * Carries the ids resolved for one purchase: merchant and shopper ids with their separate account
 * ids, program and rewards program ids, and the card number. Every field is nullable and starts
 * null; the getters return the last value set, and nothing is computed.
 */
package utility.dataobjects;

public class NormalisedPurchaseDataObject {
	/**
	 * The account ids are kept apart from merchant_id and shopper_id, so setting one of a pair
	 * leaves the other null.
	 */
	private Long merchant_account_id = null;
    private Long program_id = null;
    private Long rewards_program_id = null;
    private Long shopper_account_id = null;
    
    private String cardNumber = null;
    
    private Long merchant_id = null;
    private Long shopper_id = null;
    
    
	/**
	 * Sets no field, so a new object reports null for every id until its setters are called.
	 */
	public NormalisedPurchaseDataObject() {
		super();
	}
	public Long getMerchant_account_id() {
		return merchant_account_id;
	}
	public Long getProgram_id() {
		return program_id;
	}
	public Long getShopper_account_id() {
		return shopper_account_id;
	}
	public void setMerchant_account_id(Long inLong) {
		this.merchant_account_id = inLong;
	}
	public void setProgram_id(Long inLong) {
		this.program_id = inLong;
	}
	public void setShopper_account_id(Long inLong) {
		this.shopper_account_id = inLong;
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
     * @return Returns the merchant_id.
     */
    public Long getMerchant_id() {
        return merchant_id;
    }
    /**
     * @return Returns the shopper_id.
     */
    public Long getShopper_id() {
        return shopper_id;
    }
    /**
     * @param merchant_id The merchant_id to set.
     */
    public void setMerchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
    }
    /**
     * @param shopper_id The shopper_id to set.
     */
    public void setShopper_id(Long shopper_id) {
        this.shopper_id = shopper_id;
    }
	public Long getRewards_program_id() {
		return rewards_program_id;
	}
	public void setRewards_program_id(Long rewards_program_id) {
		this.rewards_program_id = rewards_program_id;
	}
}
