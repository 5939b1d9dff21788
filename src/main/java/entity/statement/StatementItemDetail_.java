/*
 * Static JPA metamodel of StatementItemDetail, giving typed Criteria handles for its id,
 * description, owning item and supplier; the provider assigns them at startup.
 */
package entity.statement;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StatementItemDetail.class)
public abstract class StatementItemDetail_ {
	public static volatile SingularAttribute<StatementItemDetail, Long> id;
	public static volatile SingularAttribute<StatementItemDetail, String> description;
	public static volatile SingularAttribute<StatementItemDetail, StatementItem> statementItem;
	public static volatile SingularAttribute<StatementItemDetail, Supplier> supplier;
}
