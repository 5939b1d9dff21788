package com.dortanex.serviceProvider.invoice;

/**
 * Enum that indicates what type of invoice document for a provider should be generated.
 */
public enum RequiredInvoiceDocument {
    Invoice("invoice"),
    Statement("statement");

    private final String value;

    RequiredInvoiceDocument(String value){
        this.value = value;
    }

    /**
     * Matches value ignoring case ("STATEMENT" gives Statement). Unknown or null text returns
     * null, not an exception.
     */
    public static RequiredInvoiceDocument fromString(String text) {
        for (RequiredInvoiceDocument t : RequiredInvoiceDocument.values()) {
            if (t.value.equalsIgnoreCase(text)) {
                return t;
            }
        }
        return null;
    }
}
