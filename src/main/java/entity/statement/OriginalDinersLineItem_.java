/*
 * Lists the persistent attributes of OriginalDinersLineItem for typed JPA Criteria queries, and
 * the provider fills them in at startup. Everything except id, statement and statementItem is a
 * String, including transAmount, transDate and debitOrCredit, so filters on these compare text.
 */
package entity.statement;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OriginalDinersLineItem.class)
public abstract class OriginalDinersLineItem_ {

	public static volatile SingularAttribute<OriginalDinersLineItem, String> customerName;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> transAmount;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> debitOrCredit;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> referenceNumber;
	public static volatile SingularAttribute<OriginalDinersLineItem, Statement> statement;
	public static volatile SingularAttribute<OriginalDinersLineItem, Long> id;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> transDate;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> transType;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> orderNumber;
	/**
	 * An entity reference to StatementItem; a join on it reaches the linked item.
	 */
	public static volatile SingularAttribute<OriginalDinersLineItem, StatementItem> statementItem;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> supplier;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> processDate;
	public static volatile SingularAttribute<OriginalDinersLineItem, String> cardNumber;
}
