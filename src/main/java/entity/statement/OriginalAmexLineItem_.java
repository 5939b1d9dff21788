/*
 * Lists the persistent attributes of OriginalAmexLineItem for typed JPA Criteria queries, and the
 * provider fills these static fields at startup. Apart from id, statement and statementItem, every
 * attribute is a String. Amounts and dates such as transAmount and transDate therefore compare as
 * text in queries.
 */
package entity.statement;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OriginalAmexLineItem.class)
public abstract class OriginalAmexLineItem_ {

	public static volatile SingularAttribute<OriginalAmexLineItem, String> transAmount;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> refNumber;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> controlAccount;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> reference;
	public static volatile SingularAttribute<OriginalAmexLineItem, Statement> statement;
	public static volatile SingularAttribute<OriginalAmexLineItem, Long> id;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> transDate;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> accountName;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> accountNumber;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> transType;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> description;
	/**
	 * statementItem and statement are entity references, so queries can join on them to reach
	 * StatementItem and Statement.
	 */
	public static volatile SingularAttribute<OriginalAmexLineItem, StatementItem> statementItem;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> plasticNumber;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> statementPeriod;
	public static volatile SingularAttribute<OriginalAmexLineItem, String> processDate;
}
