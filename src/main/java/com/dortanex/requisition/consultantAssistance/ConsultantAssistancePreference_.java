/*
 * JPA static metamodel for ConsultantAssistancePreference; the persistence provider fills these
 * attribute fields for type-safe Criteria queries.
 */
package com.dortanex.requisition.consultantAssistance;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConsultantAssistancePreference.class)
public abstract class ConsultantAssistancePreference_ {
    public static volatile SingularAttribute<ConsultantAssistancePreference, Long> id;
    public static volatile SingularAttribute<ConsultantAssistancePreference, String> requestNotificationEmailAddress;
    public static volatile SingularAttribute<ConsultantAssistancePreference, Merchants> company;
}
