/*
 * Static JPA metamodel for CompanyPurchaseControlSupplier, filled by the provider at startup. It
 * gives typed Criteria access to the id and to the Merchants and PurchaseControlSupplier
 * associations for joins.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CompanyPurchaseControlSupplier.class)
public abstract class CompanyPurchaseControlSupplier_ {

    public static volatile SingularAttribute<CompanyPurchaseControlSupplier, Merchants> company;
    public static volatile SingularAttribute<CompanyPurchaseControlSupplier, PurchaseControlSupplier> purchaseControlSupplier;
    public static volatile SingularAttribute<CompanyPurchaseControlSupplier, Long> companyPurchaseControlSupplierId;

}
