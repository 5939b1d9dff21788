/*
 * JPA static metamodel for VipTravellerEntity. The persistence provider fills these static
 * attributes at startup, and Criteria queries use them to name columns with type checking.
 */
package com.dortanex.vipTraveller;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VipTravellerEntity.class)
public abstract class VipTravellerEntity_ {

    public static volatile SingularAttribute<VipTravellerEntity,Boolean> vipStatus;
    public static volatile SingularAttribute<VipTravellerEntity,String> reason;
    /**
     * Typed Long, matching the id in VipTravellerRequest.
     */
    public static volatile SingularAttribute<VipTravellerEntity,Long> actionedPerson;
    public static volatile SingularAttribute<VipTravellerEntity,Long> vipId;
    public static volatile SingularAttribute<VipTravellerEntity, Date> actionedDate;
}
