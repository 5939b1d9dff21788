/*
 * JPA static metamodel for ResStatusTable, exposing description, resStatus and type to Criteria
 * queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResStatusTable.class)
public abstract class ResStatusTable_ {

	public static volatile SingularAttribute<ResStatusTable, String> description;
	public static volatile SingularAttribute<ResStatusTable, Integer> resStatus;
	public static volatile SingularAttribute<ResStatusTable, String> type;

}
