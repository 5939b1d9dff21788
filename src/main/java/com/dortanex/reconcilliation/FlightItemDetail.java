/*
 * Detail for a flight line: ticket code, ticket number, passenger name and reservation number,
 * added after the description and supplier inherited from StatementItemDetail.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlightItemDetail", propOrder = {"ticketCode", "ticketNumber", "passengerName", "reservationNumber"})
public class FlightItemDetail extends StatementItemDetail {

    // All four are optional and are written in propOrder sequence after the inherited elements.
    // Changing the order in propOrder changes the element sequence in the XML that is produced and
    // expected.
    protected String ticketCode;
    protected String ticketNumber;
    protected String passengerName;
    protected String reservationNumber;

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String value) {
        this.ticketCode = value;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String value) {
        this.ticketNumber = value;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String value) {
        this.passengerName = value;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String value) {
        this.reservationNumber = value;
    }
}
