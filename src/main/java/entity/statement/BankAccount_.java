/*
 * Static metamodel for BankAccount, filled by the JPA provider at startup; statementItem is a list
 * of StatementItem rows, while id and accountNumber are single values.
 */
package entity.statement;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BankAccount.class)
public abstract class BankAccount_ {
	public static volatile SingularAttribute<BankAccount, Long> id;
	public static volatile SingularAttribute<BankAccount, String> accountNumber;
	public static volatile ListAttribute<BankAccount, StatementItem> statementItem;
}
