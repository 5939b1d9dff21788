/*
 * Holds one card statement line as display strings, along with its own id, its linked statement
 * item id and a match status, and can filter itself against a search. The accessors only read and
 * write fields. matches finds the declared field whose name equals the search field, ignoring
 * case, and reads it through reflection. It then compares the field's string form with the search
 * string using a two-letter operand code.
 */
package session.statement.reconciliation;

import java.lang.reflect.Field;

public class CardStatementItemDetail {
	
	private Long id;
	private Long statementItemId;
	private String transDate;
	private String description;
	private String reference;
	private String orderNumber;
	private String transAmount;
	private String matchedStatus;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getMatchedStatus() {
		return matchedStatus;
	}
	
	public void setMatchedStatus(String matchedStatus) {
		this.matchedStatus = matchedStatus;
	}
	
	public String getOrderNumber() {
		return orderNumber;
	}
	
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	
	public String getReference() {
		return reference;
	}
	
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	public Long getStatementItemId() {
		return statementItemId;
	}
	
	public void setStatementItemId(Long statementItemId) {
		this.statementItemId = statementItemId;
	}
	
	public String getTransAmount() {
		return transAmount;
	}
	
	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}
	
	public String getTransDate() {
		return transDate;
	}
	
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	
	/**
	 * Returns false when the field name or operand is blank or the search string is null. Field
	 * names match without regard to case, so "transamount" selects transAmount. Private fields can
	 * be read here without setAccessible because the reflective call is made from the declaring
	 * class itself.
	 */
	public boolean matches(String searchField, String searchOperand, String searchString) {
		boolean found = false;
		
		if ((searchField == null) || (searchField.trim().equals("")))
			return false;
		
		if ((searchOperand == null) || (searchOperand.trim().equals("")))
			return false;
		
		if (searchString == null)
			return false;
		
		Field[] fields = getClass().getDeclaredFields();
		
		for (Field field : fields) {
			if (field.getName().equalsIgnoreCase(searchField)) {
				// Compare the matching field's value using the requested operand
				try {
					Object value = field.get(this);
					
					// The first eight operands compare case-insensitively. gt, ge, lt and le use
					// String.compareTo, which is case-sensitive and character by character, so
					// amounts are not compared as numbers: "9.00" gt "10.00" is true because '9'
					// sorts after '1'.
					if (searchOperand.equalsIgnoreCase("eq"))
						return (value.toString().equalsIgnoreCase(searchString));
					else if (searchOperand.equalsIgnoreCase("ne"))
						return (!value.toString().equalsIgnoreCase(searchString));
					else if (searchOperand.equalsIgnoreCase("bw"))
						return (value.toString().toLowerCase().startsWith(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("bn"))
						return (!value.toString().toLowerCase().startsWith(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("ew"))
						return (value.toString().toLowerCase().endsWith(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("en"))
						return (!value.toString().toLowerCase().endsWith(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("cn"))
						return (value.toString().toLowerCase().contains(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("nc"))
						return (!value.toString().toLowerCase().contains(searchString.toLowerCase()));
					else if (searchOperand.equalsIgnoreCase("gt"))
						return (value.toString().compareTo(searchString) > 0) ;
					else if (searchOperand.equalsIgnoreCase("ge"))
						return (value.toString().compareTo(searchString) >= 0) ;
					else if (searchOperand.equalsIgnoreCase("lt"))
						return (value.toString().compareTo(searchString) < 0) ;
					else if (searchOperand.equalsIgnoreCase("le"))
						return (value.toString().compareTo(searchString) <= 0) ;

				} catch (Exception e) {
					// A null field value makes toString throw, which lands here and yields false,
					// just like a failed comparison.
					found = false;
				}
			}
		}
		
		// Reached when no declared field has the requested name or the operand code is not one of
		// the twelve handled above.
		return found;
	}

}
