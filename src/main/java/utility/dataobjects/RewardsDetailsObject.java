package utility.dataobjects;

import java.math.BigDecimal;
import java.util.Vector;

import utility.GeneralFunctions;

/**
 * 
 * Rewards details object, carries the necessary data for one rewards account as a node in the rewards tree.
 *
 */
public class RewardsDetailsObject {

	private Long accountID = null;					//ID of the rewards account
	private Long rewardsProgramID = null;			//ID of rewards program
	private String rewardsProgramName = null;		//Name of the rewards program
	private String cardNumber = null;			//Card number for card-based rewards programmes
	/**
	 * Own balance only, not including any child accounts.
	 */
	private BigDecimal balance = null;				//current balance on this account i.e. not included downline
	private RewardsDetailsObject parent = null;		//parent in this tree
	private Vector children = null;					//vector of other rewards details objects (i.e. children in this tree)
	
	private Integer statusID = null;
	private String statusString = null;
	private BigDecimal toClear = null;
	
	//default constructor
	public RewardsDetailsObject(){
		
	}

	//get methods
	public Long getAccountID() {
		return accountID;
	}
	
	public BigDecimal getBalance() {
		return balance;
	}
	
	/**
	 * Shows "N/A" for a null balance rather than zero.
	 */
	public String getBalanceString() {
	    if (balance == null){
		return "N/A";
	    }else{
	    return GeneralFunctions.bigDecimalStringToReadableString(balance.toString());
	}
	}
	
	public RewardsDetailsObject getParent() {
		return parent;
	}
	
	public Long getRewardsProgramID() {
		return rewardsProgramID;
	}
	
	public String getRewardsProgramName() {
		return rewardsProgramName;
	}

	public Integer getStatusID() {
		return statusID;
	}
	
	public String getToClearString() {
	    if (toClear == null){
		return "N/A";
	    }else{
	    return GeneralFunctions.bigDecimalStringToReadableString(toClear.toString());
	}
	}
	
	public BigDecimal getToClear() {
		return toClear;
	}
	
	/**
	 * Replaces a null toClear or balance with zero, so afterwards the string getters show a
	 * formatted zero instead of "N/A". For example, toClear 20 and balance 80 give 100.
	 */
	public String getTotalPoints() {
		if(toClear==null)
		{
			toClear = new BigDecimal(0);
		}
		if(balance==null)
		{
			balance = new BigDecimal(0);
		}
		BigDecimal totalPoints = toClear.add(balance);
		return GeneralFunctions.bigDecimalToString(totalPoints);
	}
	
	//set methods 
	public void setAccountID(Long aID){
		this.accountID = aID;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	
	public void setParent(RewardsDetailsObject parent) {
		this.parent = parent;
	}
	
	public void setRewardsProgramID(Long rpID) {
		this.rewardsProgramID = rpID;
	}
	
	public void setRewardsProgramName(String name) {
		this.rewardsProgramName = name;
	}

	public void setStatusID(Integer statusID) {
		this.statusID = statusID;
	}
	
	public void setToClear(BigDecimal toClear) {
		this.toClear = toClear;
	}
	
	//other methods
	
	/**
	 * adds a rewards details object to the list of children
	 * @param rewDetObj the reward details object to be added to the list of children
	 */
	public void addChild(RewardsDetailsObject rewDetObj){
		if(children == null)
			children = new Vector();
		
		 children.add(rewDetObj);
	}
	
	/**
	 * returns the RewardsDetailsObject at position index in the children array
	 * @param index the index of the RewardsDetailsObject children to be retrieved
	 * @return the RewardsDetailsObject at position index in the children array
	 */
	public RewardsDetailsObject getChild(int index){
		if(index < children.size())
			return (RewardsDetailsObject)children.get(index);
		return null;
	}
	
	/**
	 * outputs the number of children this rewards details object has
	 * @return the number of child rewards details objects
	 */
	public int numberOfChildren(){
		if(children == null)
			return 0;
		return children.size();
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
	 * returns the whole of the downline as a nested table in a string format
	 * @param inTableStyle A CSS style for the outer table
	 * @param inCellStyle A CSS class for the account and balance cells
	 */
	public String getPrintableDownline(String inTableStyle, String inCellStyle){
		
		String tableString = "";
		
		tableString ="<table style =\"" + inTableStyle + "\">\n";
		for(int i =0 ;i < numberOfChildren(); i++){
			RewardsDetailsObject tempRDObj = getChild(i);
			// Rounds away from zero to 2 places, so 12.341 prints as 12.35.
			tableString += "<tr>\n<td class = \"" + inCellStyle + "\"> " + tempRDObj.getAccountID().toString() + "</td>\n" +
			"<td class = \"" + inCellStyle + "\"> " + (tempRDObj.getBalance() == null ? "N/A" : tempRDObj.getBalance().setScale(2,BigDecimal.ROUND_UP).toString()) + "</td>\n";
				// Nested levels always use the fixed "tableInline" and "cellCT" styles, not the
				// caller's arguments.
				tableString +="<td> " + tempRDObj.getPrintableDownline("tableInline", "cellCT") + "</td></tr>\n";
		}//end for
		tableString +="</table>\n";
		
		return tableString;
		
	}

	/**
	 * @return Returns the statusString.
	 */
	public String getStatusString() {
		return statusString;
	}
	/**
	 * @param statusString The statusString to set.
	 */
	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}
}
