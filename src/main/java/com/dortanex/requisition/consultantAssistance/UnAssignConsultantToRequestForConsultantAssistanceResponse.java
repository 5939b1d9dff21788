package com.dortanex.requisition.consultantAssistance;

/**
 * The response for un-assigning consultant to a request for consultant assistance.
 * Currently, this is an placeholder object.
 */
public class UnAssignConsultantToRequestForConsultantAssistanceResponse {

}
