package com.dortanex.requisition.consultantAssistance;

/**
 * Consultant assistance request status enum.
 */
public enum RequestForConsultantAssistanceStatus {
    /**
     * These constants are persisted by name; renaming either needs stored rows migrated.
     */
    OPEN,
    CLOSED;
}
