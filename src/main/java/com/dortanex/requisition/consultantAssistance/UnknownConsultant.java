/*
 * Checked exception with no message, cause or extra fields.
 */
package com.dortanex.requisition.consultantAssistance;

public class UnknownConsultant extends Exception {
}
