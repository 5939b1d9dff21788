/*
 * Wraps a single GeneratePurchaseControlResponse given to the constructor and returns it from the
 * getter; no setter exists, but the field has package visibility, so same-package code can
 * reassign it.
 */
package session.service.purchasecontrol;

import com.dortanex.transit._2008a.purchase.control.GeneratePurchaseControlResponse;

/**
 * Service request for storing a generated purchase control ticket
 */
public class StoreGeneratePurchaseControlRequest {

	GeneratePurchaseControlResponse generatePurchaseControlResponse;

	public StoreGeneratePurchaseControlRequest(GeneratePurchaseControlResponse generatePurchaseControlResponse) {
		this.generatePurchaseControlResponse = generatePurchaseControlResponse;
	}

	public GeneratePurchaseControlResponse getGeneratePurchaseControlResponse() {
		return generatePurchaseControlResponse;
	}

}
