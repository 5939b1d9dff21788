/*
 * Checked exception carrying the note URI that was not found, also embedded in its message.
 */
package com.dortanex.notes;

public class NoSuchNoteException extends Exception {
    public NoSuchNoteException(String noteUri) {
        super("No such note: " + noteUri);
        this.noteUri = noteUri;
    }

    private String noteUri;

    public String getNoteUri() {
        return noteUri;
    }
}
