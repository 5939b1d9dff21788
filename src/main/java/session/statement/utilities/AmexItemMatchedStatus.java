/*
 * Serializable holder pairing an order number with an original statement line item and its
 * reconciliation matched status, through plain getters and setters. Serializing it also serializes
 * the line item and the status, so those types must be serializable too.
 */
package session.statement.utilities;

import entity.statement.OriginalAmexLineItem;

import java.io.Serializable;

public class AmexItemMatchedStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderNumber;
	private OriginalAmexLineItem amexItem;
	private ReconciliationMatchedStatus matchedStatus;
	
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public OriginalAmexLineItem getAmexItem() {
		return amexItem;
	}

	public void setAmexItem(OriginalAmexLineItem amexItem) {
		this.amexItem = amexItem;
	}

	public ReconciliationMatchedStatus getMatchedStatus() {
		return matchedStatus;
	}

	public void setMatchedStatus(ReconciliationMatchedStatus matchedStatus) {
		this.matchedStatus = matchedStatus;
	}

}
