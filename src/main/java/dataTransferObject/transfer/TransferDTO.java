/*
 * Pairs a car rental record, used here as a transfer, with its invoice, and builds a reservation
 * URI from the rental id.
 */
package dataTransferObject.transfer;

import com.dortanex.transit._2008a.booking.Invoice;

import entity.carRental.Carrental;

public class TransferDTO
{
    private Carrental transfer;
    private Invoice invoice;

    public Carrental getTransfer()
    {
        return transfer;
    }

    public void setTransfer(Carrental transfer)
    {
        this.transfer = transfer;
    }

    public Invoice getInvoice()
    {
        return invoice;
    }

    public void setInvoice(Invoice invoice)
    {
        this.invoice = invoice;
    }

    public String getUri()
    {
        // Returns null when the rental has no id yet; if no transfer has been set at all, this
        // line throws NullPointerException.
        if (transfer.getRentalid() != null)
            return "http://www.booking-portal.example/reservation/transfer/"+transfer.getRentalid();
        else
            return null;
    }
}
