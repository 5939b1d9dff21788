/*
 * Maps one free-text note on a trip, linked by a plain trip id; TripNotes.findTripNotesByTripId
 * returns every note with that id.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@NamedQueries(
		{
			@NamedQuery(name="TripNotes.findTripNotesByTripId", 
					query="select object(o) from TripNotes o where o.tripId  = ?1")
			
		}
		
)
public class TripNotes
{
		
	private Long noteId;
	private Long tripId;
	private String note;
	// IDENTITY lets the database assign the id on insert, so noteId stays null until the row is
	// written.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getNoteId()
	{
		return noteId;
	}
	public void setNoteId(Long noteId)
	{
		this.noteId = noteId;
	}
	public Long getTripId()
	{
		return tripId;
	}
	public void setTripId(Long tripId)
	{
		this.tripId = tripId;
	}
	public String getNote()
	{
		return note;
	}
	public void setNote(String note)
	{
		this.note = note;
	}

}
