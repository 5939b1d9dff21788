/*
 * Static JPA metamodel for PurchaseControlConfirmation. It extends the parent's metamodel, so
 * inherited attributes are reached through PurchaseControlResult_.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PurchaseControlConfirmation.class)
public abstract class PurchaseControlConfirmation_ extends PurchaseControlResult_ {
	public static volatile SingularAttribute<PurchaseControlConfirmation, byte[]> xml;
	public static volatile SingularAttribute<PurchaseControlConfirmation, String> purchaseControlIdentifier;
	public static volatile SingularAttribute<PurchaseControlConfirmation, String> uri;
	public static volatile SingularAttribute<PurchaseControlConfirmation, String> invoiceUri;
}
