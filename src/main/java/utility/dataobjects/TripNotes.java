/*
 * Pairs a Long note id with its note text. Both are null until set and are stored without checks.
 */
package utility.dataobjects;

public class TripNotes {
    private Long noteId=null;
    private String note=null;

    
    public String getNote() {
        return note;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNote(String string) {
        note = string;
    }

    public void setNoteId(Long long1) {
        noteId = long1;
    }

}
