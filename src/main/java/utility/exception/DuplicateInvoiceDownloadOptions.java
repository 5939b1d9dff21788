/*
 * Checked exception with no data of its own; it has only the no-argument constructor.
 */
package utility.exception;

public class DuplicateInvoiceDownloadOptions extends Exception {

    private static final long serialVersionUID = 1L;
}
