package utility.dataobjects.reportingobjects;

import static org.junit.Assert.assertEquals;

import java.text.NumberFormat;

import org.junit.Test;

public class ReconciledCarHireInvoiceObjectTest {

    /** A paid total written with a grouping separator is compared in full with the booked total. */
    @Test
    public void paidTotalWithAGroupingSeparatorIsComparedInFull() {
        ReconciledCarHireInvoiceObject invoice = new ReconciledCarHireInvoiceObject();
        invoice.setBookedTotalRentalAmount(NumberFormat.getNumberInstance().format(1000));
        invoice.setTotalRentalAmount(NumberFormat.getNumberInstance().format(1200));
        invoice.calculate();
        assertEquals("200.00", invoice.getDiffBookedAndPaidAmount());
        assertEquals(NumberFormat.getPercentInstance().format(0.2), invoice.getDiffBookedAndPaidPercentage());
    }
}
