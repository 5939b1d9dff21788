/*
 * Static JPA metamodel for AgencyCorporateLink, filled by the provider at startup; each attribute
 * is a Long id column used in typed Criteria queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = AgencyCorporateLink.class)
public abstract class AgencyCorporateLink_ {

    public static volatile SingularAttribute<AgencyCorporateLink, Long> linkId;
    public static volatile SingularAttribute<AgencyCorporateLink, Long> merchant_id;
    public static volatile SingularAttribute<AgencyCorporateLink, Long> agencyId;

}
