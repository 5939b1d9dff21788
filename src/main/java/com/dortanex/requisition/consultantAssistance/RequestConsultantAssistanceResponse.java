package com.dortanex.requisition.consultantAssistance;

import javax.validation.constraints.NotNull;

public class RequestConsultantAssistanceResponse {
    private String referenceNumber; // the generated reference number from the system

    /**
     * Bean constructor.
     */
    public RequestConsultantAssistanceResponse() {
    }

    /**
     * Convenience constructor that sets the reference number.
     *
     * @param referenceNumber The reference number.
     */
    public RequestConsultantAssistanceResponse(Object referenceNumber) {
        if (referenceNumber != null) {
            setReferenceNumber(referenceNumber.toString());
        }
    }

    /**
     * Returns the reference number.
     *
     * @return The reference number.
     */
    @NotNull
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Sets the reference number.
     *
     * @param referenceNumber The reference number to set.
     */
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
