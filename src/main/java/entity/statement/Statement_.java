/*
 * Static JPA metamodel of Statement; collections appear as ListAttribute because the entity
 * exposes them as List, and single values as SingularAttribute. Attribute names follow the
 * getters, not the field names, and the transient issuerString has no entry because it is not
 * mapped.
 */
package entity.statement;

import entity.Merchants;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Statement.class)
public abstract class Statement_ {
	public static volatile SingularAttribute<Statement, Long> id;
	public static volatile ListAttribute<Statement, ImperialStatement> imperialStatementItems;
	/**
	 * Named after getAmexstatementLineItems; a Criteria join on this attribute reaches the
	 * OriginalAmexLineItem rows.
	 */
	public static volatile ListAttribute<Statement, OriginalAmexLineItem> amexstatementLineItems;
	public static volatile ListAttribute<Statement, StatementItem> statementItem;
	public static volatile SingularAttribute<Statement, Merchants> owner;
	public static volatile ListAttribute<Statement, OriginalDinersLineItem> dinersStatementLineItems;
	public static volatile SingularAttribute<Statement, String> brand;
	public static volatile ListAttribute<Statement, ZalvedorStatement> europStatementItems;
	public static volatile ListAttribute<Statement, AvisStatement> avisStatementItems;
	public static volatile SingularAttribute<Statement, StatementPeriod> statementPeriod;
	public static volatile ListAttribute<Statement, BidvestStatement> bidvestStatementItems;
}
