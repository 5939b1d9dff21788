/*
 * Static JPA metamodel for TLEvent, filled by the provider at startup, giving Criteria queries
 * typed handles to each mapped field, including both the deprecated string timestamp and the
 * occurredAt date.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TLEvent.class)
public abstract class TLEvent_
{
    public static volatile SingularAttribute<TLEvent, Members> member;
    public static volatile SingularAttribute<TLEvent, String> message;
    public static volatile SingularAttribute<TLEvent, String> timestamp;
    public static volatile SingularAttribute<TLEvent, Long> eventId;
    public static volatile SingularAttribute<TLEvent, Long> tripId;
    public static volatile SingularAttribute<TLEvent, String> eventTypeId;
	public static volatile SingularAttribute<TLEvent, java.util.Date> occurredAt;
}
