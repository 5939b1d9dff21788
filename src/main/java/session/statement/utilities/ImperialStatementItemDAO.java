/*
 * Holds one statement row as plain values behind getters and setters. The fields match
 * BidvestStatementItemDAO, but it is a separate type, so neither can be passed where the other is
 * expected. Fields start null until set. It keeps the inherited equals and hashCode, so rows
 * compare by identity.
 */
package session.statement.utilities;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One Imperial car rental statement row with the rental and order it was matched to. Dates are kept as the statement text.
 */
public class ImperialStatementItemDAO implements Serializable {

    /**
     * Fixed at 1 so serialized rows still read back after compatible field changes; altering it
     * breaks reading earlier copies.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String orderNumber;
    private String checkOutDate;
    private String checkInDate;
    private String stationName;
    private String rentalAgreementNumber;
    /**
     * The scale is kept as given, so equals treats 250.0 and 250.00 as different; compare amounts
     * with compareTo.
     */
    private BigDecimal rentalAmount;
    private Long rentalId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getRentalAgreementNumber() {
        return rentalAgreementNumber;
    }

    public void setRentalAgreementNumber(String rentalAgreementNumber) {
        this.rentalAgreementNumber = rentalAgreementNumber;
    }

    public BigDecimal getRentalAmount() {
        return rentalAmount;
    }

    public void setRentalAmount(BigDecimal rentalAmount) {
        this.rentalAmount = rentalAmount;
    }

    public Long getRentalId() {
        return rentalId;
    }

    public void setRentalId(Long rentalId) {
        this.rentalId = rentalId;
    }
}
