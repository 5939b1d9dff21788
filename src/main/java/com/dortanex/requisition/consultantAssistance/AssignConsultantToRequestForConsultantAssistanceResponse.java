/*
 * Empty result of assigning a consultant; it carries no fields.
 */
package com.dortanex.requisition.consultantAssistance;

public class AssignConsultantToRequestForConsultantAssistanceResponse {
}
