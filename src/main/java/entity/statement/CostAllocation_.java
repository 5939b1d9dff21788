/*
 * Typed Criteria attributes for CostAllocation, filled by the JPA provider at startup. The
 * statementItem attribute lets a query join or filter allocations by their StatementItem.
 */
package entity.statement;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CostAllocation.class)
public abstract class CostAllocation_ {

	public static volatile SingularAttribute<CostAllocation, Long> id;
	public static volatile SingularAttribute<CostAllocation, String> orderNumber;
	public static volatile SingularAttribute<CostAllocation, StatementItem> statementItem;
}
