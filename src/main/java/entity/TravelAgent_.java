/*
 * Static JPA metamodel for TravelAgent, filled in by the persistence provider, giving Criteria
 * queries typed handles on agent attributes such as travelAgency, member, branchID or bot instead
 * of property name strings.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravelAgent.class)
public abstract class TravelAgent_ {

    public static volatile SingularAttribute<TravelAgent, TravelAgency> travelAgency;
    public static volatile SingularAttribute<TravelAgent, Members> member;
    public static volatile SingularAttribute<TravelAgent, Long> agentDefaultCompany;
    public static volatile SingularAttribute<TravelAgent, Long> branchID;
    public static volatile SingularAttribute<TravelAgent, Long> agentID;
    public static volatile SingularAttribute<TravelAgent, Boolean> bot;
    public static volatile SingularAttribute<TravelAgent, Boolean> accessFlightsModule;

}
