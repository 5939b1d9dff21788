package com.dortanex.requisition.consultantAssistance;

/**
 * Thrown to indicate an operation was attempted on an organisation, but the organisation is not known.
 */
public class UnknownOrganisation extends Exception {
    private String organisation;

    public UnknownOrganisation(String organisation) {
        this.organisation = organisation;
    }

    /**
     * getMessage() is null because no message is passed to super; the organisation shows only
     * here.
     */
    @Override
    public String toString() {
        return "UnknownOrganisation{" +
            "organisation='" + organisation + '\'' +
            '}';
    }
}
