/*
 * Detail for a hotel line. It adds a reservation number to the inherited description and supplier.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HotelItemDetail", propOrder = {"reservationNumber"})
public class HotelItemDetail extends StatementItemDetail {

    // Optional. It is written after the inherited elements, or left out when null.
    protected String reservationNumber;

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String value) {
        this.reservationNumber = value;
    }
}
