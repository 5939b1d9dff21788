/*
 * Classifies a note as either informative or an alert.
 */
package com.dortanex.notes;

public enum NoteIntent {
    Informative,
    Alert
}
