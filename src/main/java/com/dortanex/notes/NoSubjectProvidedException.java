/*
 * Checked exception with no message or extra fields.
 */
package com.dortanex.notes;

public class NoSubjectProvidedException extends Exception {
}
