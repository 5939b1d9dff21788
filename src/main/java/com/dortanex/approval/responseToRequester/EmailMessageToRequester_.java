/*
 * JPA static metamodel for the requester message entity, with typed attribute handles that the
 * provider fills in when the persistence unit starts.
 */
package com.dortanex.approval.responseToRequester;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmailMessageToRequester.class)
public abstract class EmailMessageToRequester_ {
    public static volatile SingularAttribute<EmailMessageToRequester, String> companyUri;
    public static volatile SingularAttribute<EmailMessageToRequester, String> messageToRequester;
}
