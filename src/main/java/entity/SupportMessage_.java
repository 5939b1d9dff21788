/*
 * Static JPA metamodel for SupportMessage, giving Criteria queries typed handles to its message
 * text, company and message id. The provider fills these fields at startup.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupportMessage.class)
public abstract class SupportMessage_
{
    public static volatile SingularAttribute<SupportMessage,  String        >  message;
    public static volatile SingularAttribute<SupportMessage,  Merchants      >  company;
    public static volatile SingularAttribute<SupportMessage,  Long           > messageId;
}
