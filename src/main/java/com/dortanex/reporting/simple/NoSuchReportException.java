/*
 * Signals that no report definition exists; the message holds the requested role.
 */
package com.dortanex.reporting.simple;

public class NoSuchReportException extends Exception {
    public NoSuchReportException( String role ) {
        super( role );
    }
}
