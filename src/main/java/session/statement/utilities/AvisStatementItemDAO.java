/*
 * Holds one car-rental statement line as a plain serializable bean. It carries identifiers linking
 * it to a statement, an order and a rental, the check-out and check-in dates, station, agreement
 * and reservation references, and the rental amount. Setters store values as given and getters
 * return them, with no checks or conversion.
 */
package session.statement.utilities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class AvisStatementItemDAO implements Serializable
{

    private static final long serialVersionUID = 1L;
    private Long id;
    private Long statementId;
    private String orderNumber;
    /**
     * The calendar setters and getters keep the caller's object itself. Changing a calendar after
     * setting it, or one obtained from a getter, therefore changes this item's date too.
     */
    private GregorianCalendar checkOutDate;
    private GregorianCalendar checkInDate;
    private String stationName;
    private String rentalAgreementNumber;
    private String reservationNumber;
    /**
     * The amount is a BigDecimal rather than text, and it keeps whatever scale the caller
     * supplied.
     */
    private BigDecimal rentalAmount;
    private Long rentalId;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getStatementId()
    {
        return statementId;
    }

    public void setStatementId(Long statementId)
    {
        this.statementId = statementId;
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public GregorianCalendar getCheckOutDate()
    {
        return checkOutDate;
    }

    public void setCheckOutDate(GregorianCalendar checkOutDate)
    {
        this.checkOutDate = checkOutDate;
    }

    public GregorianCalendar getCheckInDate()
    {
        return checkInDate;
    }

    public void setCheckInDate(GregorianCalendar checkInDate)
    {
        this.checkInDate = checkInDate;
    }

    public String getStationName()
    {
        return stationName;
    }

    public void setStationName(String stationName)
    {
        this.stationName = stationName;
    }

    public String getRentalAgreementNumber()
    {
        return rentalAgreementNumber;
    }

    public void setRentalAgreementNumber(String rentalAgreementNumber)
    {
        this.rentalAgreementNumber = rentalAgreementNumber;
    }

    public String getReservationNumber()
    {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber)
    {
        this.reservationNumber = reservationNumber;
    }

    public BigDecimal getRentalAmount()
    {
        return rentalAmount;
    }

    public void setRentalAmount(BigDecimal rentalAmount)
    {
        this.rentalAmount = rentalAmount;
    }

    public Long getRentalId()
    {
        return rentalId;
    }

    public void setRentalId(Long rentalId)
    {
        this.rentalId = rentalId;
    }

}
