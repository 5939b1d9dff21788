/*
 * Static JPA metamodel for TravellerProfileLinkage, filled in by the persistence provider, so
 * Criteria queries can use typed handles for the FTN code, FTN number, member and id.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravellerProfileLinkage.class)

public abstract class TravellerProfileLinkage_ {

    public static volatile SingularAttribute<TravellerProfileLinkage, String> ftnNumber;
    public static volatile SingularAttribute<TravellerProfileLinkage, String> ftnCode;
    public static volatile SingularAttribute<TravellerProfileLinkage, Members> members;
    public static volatile SingularAttribute<TravellerProfileLinkage, Long> travellerProfileLinkageId;

}
