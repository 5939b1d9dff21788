/*
 * Static JPA metamodel that gives Criteria queries typed access to Currency's name and code.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Currency.class)
public abstract class Currency_ {

	public static volatile SingularAttribute<Currency, String> name;
	public static volatile SingularAttribute<Currency, String> code;

}
