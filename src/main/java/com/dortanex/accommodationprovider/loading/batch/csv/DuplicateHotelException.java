/*
 * Checked exception for a CSV hotel that matches one already stored. The three-argument form
 * records the existing hotel's id and a reason, which load copies into a DuplicateHotel; the
 * message-only form leaves both null.
 */
package com.dortanex.accommodationprovider.loading.batch.csv;

public class DuplicateHotelException extends Exception {

    private Long exisitngHotel;
    private String reason;

    public DuplicateHotelException(String message) {
        super(message);
    }

    public DuplicateHotelException(String message, Long exisitingHotel, String reason) {
        super(message);
        this.exisitngHotel = exisitingHotel;
        this.reason = reason;
    }

    public Long getExisitngHotel() {
        return exisitngHotel;
    }

    public void setExisitngHotel(Long exisitngHotel) {
        this.exisitngHotel = exisitngHotel;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
