/*
 * Checked exception with no message or state of its own.
 */
package com.dortanex.approval;

public class UnknownApprovalSubmissionException extends Exception {
}
