/*
 * Persists timeline events tied to a trip: an event type, a free-text message, a member and the
 * moment the event occurred. Mapping annotations sit on the fields, so the provider reads them
 * directly rather than through the accessors. Named queries fetch one event by id or all events of
 * a trip ordered by the string timestamp. A third returns the events of one type within an open
 * time window for a trip, newest first.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

@Entity
@TableGenerator(name = "tlevent_ids",
        table = "primary_keys",
        pkColumnName = "key",
        pkColumnValue = "tlevent_pkey",
        valueColumnName = "value"
)
@Table (name="TLEvent")
@NamedQueries(
{
        // findById and findByTripId bind named parameters, while the time-frame query uses
        // positional ?1 to ?4, so callers must bind in the matching style. The window excludes
        // both ends: with ?2 at 10:00 and ?3 at 11:00, an event at exactly 10:00 is not returned.
        @NamedQuery(name ="TLEvent.findById", query ="select o from TLEvent o where o.eventId = :eventId"),
        @NamedQuery(name ="TLEvent.findByTripId", query ="select o from TLEvent o where o.tripId = :tripId order by o.timestamp"),
        @NamedQuery(name ="TLEvent.findByTripTimeFrameAndEventType", query ="select o from TLEvent o where o.tripId = ?1 and o.occurredAt > ?2 and o.occurredAt < ?3 and o.eventTypeId = ?4 order by o.occurredAt desc"),
})
public class TLEvent
{

    // Ids come from the database sequence tlevent_ids one at a time, since allocationSize is 1.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "tlevent_sequence", sequenceName = "tlevent_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "tlevent_sequence")
    private Long eventId;

    private String eventTypeId;
    
    // Deprecated but still a mapped column, and findByTripId orders by it. As a string it sorts by
    // text, not by time.
    @Deprecated
    private String timestamp;
    
    private Long tripId;

    private String message;

	// The column is nullable, and the time-frame query never returns events whose occurredAt is
	// null, because SQL comparisons with null are never true.
	@javax.persistence.Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@javax.persistence.Column(nullable=true, name="occurred_at", columnDefinition="TIMESTAMP WITH TIME ZONE")
	private java.util.Date occurredAt;

    // Cascade ALL on the member means removing an event also removes its Members row.
    @javax.persistence.OneToOne(cascade=javax.persistence.CascadeType.ALL, targetEntity = entity.Members.class)
    @javax.persistence.JoinColumn(name = "memberId")
    private Members member;

    public TLEvent()
    {

    }

    // Sets the event type, timestamp, trip and message through the setters. eventId and occurredAt
    // stay null.
    public TLEvent(Long memberId, String eventTypeId, String timestamp, Long tripId, String message)
    {
        this.setEventTypeId(eventTypeId);
        this.setTimestamp(timestamp);
        this.setTripId(tripId);
        this.setMessage(message);
    }

    @Override
    public String toString()
    {
        return "TLEvent: " + this.getEventId() + " memberId " +  " tripId " + this.getTripId() + " message " + this.getMessage();
    }
 
    public Long getEventId()
    {
        return this.eventId;
    }

    public void setEventId (Long eventId)
    {
        this.eventId = eventId;
    }

    public String getEventTypeId()
    {
        return this.eventTypeId;
    }

    public void setEventTypeId (String eventTypeId)
    {
        this.eventTypeId = eventTypeId;
    }

	@Deprecated
    public String getTimestamp()
    {
        return this.timestamp;
    }

	@Deprecated
    public void setTimestamp (String timeStamp)
    {
        this.timestamp = timeStamp;
    }

    public Long getTripId()
    {
        return this.tripId;
    }

    public void setTripId (Long tripId)
    {
        this.tripId = tripId;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public Members getMember()
    {
        return member;
    }

    public void setMember(Members member)
    {
        this.member = member;
    }

	public java.util.Date getOccurredAt() {
		return occurredAt;
	}

	public void setOccurredAt(java.util.Date occurredAt) {
		this.occurredAt = occurredAt;
	}


}
