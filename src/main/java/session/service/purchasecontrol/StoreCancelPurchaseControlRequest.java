/*
 * Wraps a single CancelPurchaseControlResponse given to the constructor and exposes it through a
 * getter; there is no setter, though the field is package-visible.
 */
package session.service.purchasecontrol;

import com.dortanex.transit._2008a.purchase.control.CancelPurchaseControlResponse;

/**
 * service request to store a cancel purchase control ticket
 */
public class StoreCancelPurchaseControlRequest {

	CancelPurchaseControlResponse cancelPurchaseControlResponse;

	public StoreCancelPurchaseControlRequest(CancelPurchaseControlResponse cancelPurchaseControlResponse) {
		this.cancelPurchaseControlResponse = cancelPurchaseControlResponse;
	}

	public CancelPurchaseControlResponse getCancelPurchaseControlResponse() {
		return cancelPurchaseControlResponse;
	}

}
