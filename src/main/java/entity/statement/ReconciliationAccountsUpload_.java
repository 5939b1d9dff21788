/*
 * Lists the three persistent attributes of ReconciliationAccountsUpload for typed Criteria
 * queries; merchant holds a Merchants value rather than a plain column.
 */
package entity.statement;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ReconciliationAccountsUpload.class)
public abstract class ReconciliationAccountsUpload_ {

	public static volatile SingularAttribute<ReconciliationAccountsUpload, Long> id;
	public static volatile SingularAttribute<ReconciliationAccountsUpload, Merchants> merchant;
	public static volatile SingularAttribute<ReconciliationAccountsUpload, String> reportName;
}
