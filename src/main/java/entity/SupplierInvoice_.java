/*
 * Static JPA metamodel for SupplierInvoice, filled by the provider at startup, giving each
 * persistent attribute with its Java type for Criteria queries. The two many-to-many lists appear
 * as ListAttribute and the rest as SingularAttribute.
 */
package entity;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupplierInvoice.class)
public abstract class SupplierInvoice_
{

    /**
     * Named trip_id to match the property derived from getTrip_id.
     */
    public static volatile SingularAttribute<SupplierInvoice, Long>             trip_id;
    public static volatile SingularAttribute<SupplierInvoice, java.math.BigDecimal> amount;
    public static volatile ListAttribute<SupplierInvoice, BookingEngine> settleVia;
    public static volatile SingularAttribute<SupplierInvoice, BookingEngine> source;
    public static volatile ListAttribute<SupplierInvoice, PaymentMechanism> settlementMechanism;
    public static volatile SingularAttribute<SupplierInvoice, SettlementStatus> settlementStatus;
    public static volatile SingularAttribute<SupplierInvoice, String>           supplierInvoiceNumber;
    public static volatile SingularAttribute<SupplierInvoice, String>           uri;
    public static volatile SingularAttribute<SupplierInvoice, java.util.Date> settleBy;
}
