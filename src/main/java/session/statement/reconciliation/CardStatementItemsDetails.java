/*
 * Groups the item details of one statement under its id. The constructor starts with an empty
 * ArrayList so addStatementItem works at once. setStatementItemDetails swaps in whatever
 * collection is passed, and later adds go to that collection.
 */
package session.statement.reconciliation;

import java.util.ArrayList;
import java.util.Collection;

public class CardStatementItemsDetails {
	
	private Long statementId;
	private Collection<CardStatementItemDetail> statementItemDetails;
	
	public CardStatementItemsDetails() {
		statementItemDetails = new ArrayList<CardStatementItemDetail>();
	}
	
	public Long getStatementId() {
		return statementId;
	}
	
	public void setStatementId(Long statementId) {
		this.statementId = statementId;
	}
	
	public Collection<CardStatementItemDetail> getStatementItemDetails() {
		return statementItemDetails;
	}
	
	public void setStatementItemDetails(
			Collection<CardStatementItemDetail> statementItemDetails) {
		this.statementItemDetails = statementItemDetails;
	}
	
	/**
	 * Throws if the collection was replaced with null or with one that does not support add.
	 */
	public void addStatementItem(CardStatementItemDetail statementItemDetail) {
		statementItemDetails.add(statementItemDetail);
	}
}
