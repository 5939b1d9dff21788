/*
 * Checked exception, with no message, raised when no SLA governs the company concerned.
 */
package com.dortanex.sla;

public class NoApplicableSLAException extends Exception {

}
