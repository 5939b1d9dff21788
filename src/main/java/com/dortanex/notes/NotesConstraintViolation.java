/*
 * Checked exception that keeps the reason string of each given violation, in the set's iteration
 * order.
 */
package com.dortanex.notes;

import com.dortanex.constraintViolation.ConstraintViolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotesConstraintViolation extends Exception {
    /**
     * The field initialiser runs before this body, so the list already exists; a null set throws
     * NullPointerException.
     */
    public NotesConstraintViolation(Set<? extends ConstraintViolation> constraintViolations) {
        for (final ConstraintViolation constraintViolation : constraintViolations) {
            this.constraintViolations.add(constraintViolation.getViolationReason());
        }
    }

    private List<String> constraintViolations = new ArrayList<String>();
}
