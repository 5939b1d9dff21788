/*
 * Holds the suppliers found for a company, copying the given ones into its own list, which the
 * getter creates on first use.
 */
package session.service.purchasecontrol;

import entity.PurchaseControlSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats the response for the Company Purchase Control Suppliers
 */
public class CompanyPurchaseControlSupplierResponse {

	List<PurchaseControlSupplier> purchaseControlSuppliers;

	public CompanyPurchaseControlSupplierResponse(List<PurchaseControlSupplier> purchaseControlSuppliers) {
		// A null argument makes addAll throw NullPointerException.
		getPurchaseControlSuppliers().addAll(purchaseControlSuppliers);
	}

	public List<PurchaseControlSupplier> getPurchaseControlSuppliers() {
		if (purchaseControlSuppliers == null) {
			purchaseControlSuppliers = new ArrayList<>();
		}
		return purchaseControlSuppliers;
	}

}
