/*
 * Wraps one ModifyPurchaseControlResponse passed to the constructor and hands it back from the
 * getter; the field is package-visible and is not null-checked.
 */
package session.service.purchasecontrol;

import com.dortanex.transit._2008a.purchase.control.ModifyPurchaseControlResponse;

/**
 * Service request to store a purchase control change.
 */
public class StoreModifyPurchaseControlRequest {

	ModifyPurchaseControlResponse modifyPurchaseControlResponse;

	public StoreModifyPurchaseControlRequest(ModifyPurchaseControlResponse modifyPurchaseControlResponse) {
		this.modifyPurchaseControlResponse = modifyPurchaseControlResponse;
	}

	public ModifyPurchaseControlResponse getModifyPurchaseControlResponse() {
		return modifyPurchaseControlResponse;
	}

}
