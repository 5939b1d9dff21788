/*
 * Typed Criteria attributes for Cost, set by the JPA provider at startup. Amount is a BigDecimal
 * and currency a String, so a sum over amount mixes currencies unless the query groups by
 * currency.
 */
package entity.statement;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Cost.class)
public abstract class Cost_ {

	public static volatile SingularAttribute<Cost, BigDecimal> amount;
	public static volatile SingularAttribute<Cost, Long> id;
	public static volatile SingularAttribute<Cost, StatementItem> statementItem;
	public static volatile SingularAttribute<Cost, String> currency;
}
