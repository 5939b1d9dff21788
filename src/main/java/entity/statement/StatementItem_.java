/*
 * Static JPA metamodel of StatementItem, one typed attribute per mapped property, covering both
 * date columns and all four associations. The provider fills these fields when the persistence
 * unit starts, so Criteria code can refer to them only after that.
 */
package entity.statement;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StatementItem.class)
public abstract class StatementItem_ {
	/**
	 * Entity-typed attributes such as this one can be used in Criteria joins, as the named queries
	 * do with statementItemDetail.
	 */
	public static volatile SingularAttribute<StatementItem, StatementItemDetail> statementItemDetail;
	public static volatile SingularAttribute<StatementItem, Long> id;
	public static volatile SingularAttribute<StatementItem, Statement> statement;
	public static volatile SingularAttribute<StatementItem, CostAllocation> costAllocation;
	public static volatile SingularAttribute<StatementItem, Cost> cost;
	public static volatile SingularAttribute<StatementItem, Date> processDate;
	public static volatile SingularAttribute<StatementItem, Date> transactionDate;
	public static volatile SingularAttribute<StatementItem, BankAccount> bankAccount;
}
