/*
 * Typed metamodel for Invoice, set by the JPA provider, covering its dates, payment mechanism,
 * amount, supplier invoice number and line items for use in criteria queries.
 */
package entity;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.Invoice.class)
@SuppressWarnings("PMD")
public abstract class Invoice_ {

	 public static volatile SingularAttribute<Invoice, Calendar> paymentDate;
	 public static volatile SingularAttribute<Invoice, PaymentMechanism> paymentMechanism;
	 public static volatile SingularAttribute<Invoice, Calendar> created;
	 public static volatile SingularAttribute<Invoice, Long> invoiceId;
	 public static volatile SingularAttribute<Invoice, BigDecimal> invoiceAmount;
	 public static volatile SingularAttribute<Invoice, String> supplierInvoiceNumber;
	 public static volatile SingularAttribute<Invoice, Calendar> lastUpdated;
	 /**
	  * lineItems is a ListAttribute, so criteria code joins through it to reach individual
	  * LineItem fields.
	  */
	 public static volatile ListAttribute<Invoice, LineItem> lineItems;

}
