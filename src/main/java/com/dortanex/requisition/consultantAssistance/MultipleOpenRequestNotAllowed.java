package com.dortanex.requisition.consultantAssistance;

/**
 * This exception is thrown when an consultant assistance has already been requested and has not yet been closed.
 */
public class MultipleOpenRequestNotAllowed extends Exception {
    private RequestForConsultantAssistance existingRequestForConsultantAssistance;

    public MultipleOpenRequestNotAllowed(RequestForConsultantAssistance existingRequestForConsultantAssistance) {
        this.existingRequestForConsultantAssistance = existingRequestForConsultantAssistance;
    }
}
