/*
 * Static JPA metamodel of StatementPeriod with typed handles for its id, back-reference to the
 * statement and both dates, filled in at startup.
 */
package entity.statement;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StatementPeriod.class)
public abstract class StatementPeriod_ {
	public static volatile SingularAttribute<StatementPeriod, Long> id;
	public static volatile SingularAttribute<StatementPeriod, Statement> statement;
	public static volatile SingularAttribute<StatementPeriod, Date> startDate;
	public static volatile SingularAttribute<StatementPeriod, Date> endDate;
}
