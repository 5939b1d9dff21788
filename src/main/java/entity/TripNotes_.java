/*
 * Static JPA metamodel for TripNotes, giving typed handles to its id, trip id and text.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripNotes.class)
public abstract class TripNotes_ {

	public static volatile SingularAttribute<TripNotes, Long> tripId;
	public static volatile SingularAttribute<TripNotes, Long> noteId;
	public static volatile SingularAttribute<TripNotes, String> note;

}
