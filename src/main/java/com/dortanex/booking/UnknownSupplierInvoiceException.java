/*
 * Checked exception for a supplier invoice URI that does not exist; its message includes that URI.
 */
package com.dortanex.booking;

public class UnknownSupplierInvoiceException extends Exception {

    private String uri;

    public UnknownSupplierInvoiceException() {

    }

    public UnknownSupplierInvoiceException(final String uri) {
        super("THe supplier invoice with uri" + uri + " does not exist.");
    }
}
