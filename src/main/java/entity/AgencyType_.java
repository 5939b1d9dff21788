/*
 * Static JPA metamodel for AgencyType, giving typed Criteria access to its id and name.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = AgencyType.class)
public abstract class AgencyType_ {

    public static volatile SingularAttribute<AgencyType, String> typeName;
    public static volatile SingularAttribute<AgencyType, Integer> agencyTypeId;

}
