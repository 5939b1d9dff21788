/*
 * JPA static metamodel for the assistance-request entity: the persistence provider assigns each
 * static attribute when the persistence unit starts, so criteria queries can name entity
 * properties with checked types instead of strings.
 */
package com.dortanex.requisition.consultantAssistance;

import entity.Person;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RequestForConsultantAssistance.class)
public abstract class RequestForConsultantAssistance_ {

    /**
     * Each field has to match an entity property in both name and type, and all of them stay null
     * until the provider has populated them.
     */
    public static volatile SingularAttribute<RequestForConsultantAssistance, Long> id;
    public static volatile SingularAttribute<RequestForConsultantAssistance, Person> requester;
    public static volatile SingularAttribute<RequestForConsultantAssistance, RequestForConsultantAssistanceStatus> status;
    public static volatile SingularAttribute<RequestForConsultantAssistance, String> messageToConsultant;
    public static volatile SingularAttribute<RequestForConsultantAssistance, Calendar> closedAt;
    public static volatile SingularAttribute<RequestForConsultantAssistance, TravelAgent> consultant;
    public static volatile SingularAttribute<RequestForConsultantAssistance, TravelAgency> agency;
    public static volatile SingularAttribute<RequestForConsultantAssistance, Calendar> requestedAt;
    public static volatile SingularAttribute<RequestForConsultantAssistance, Trip> trip;
    public static volatile SingularAttribute<RequestForConsultantAssistance, String> messageToRequester;
}
