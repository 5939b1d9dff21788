/*
 * Checked exception carrying the clashing note URI, which its message also embeds after a fixed
 * prefix.
 */
package com.dortanex.notes;

public class DuplicateNoteException extends Exception {
    public DuplicateNoteException(String duplicateUri) {
        super("Duplicatation of: " + duplicateUri);
        this.duplicateUri = duplicateUri;
    }

    private String duplicateUri;

    public String getDuplicateUri() {
        return duplicateUri;
    }
}
