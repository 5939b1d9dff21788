/*
 * Checked exception for a hotel that already has an enabled Nightsbridge link.
 * processNightsbridgeHotel raises it with the message-only constructor, so the id and reason stay
 * null there, and processNbHotels reports the row as Already configured.
 */
package com.dortanex.accommodationprovider.loading.batch.csv;

public class HotelAlreadyConfiguredException extends Exception {

    private Long exisitngHotel;
    private String reason;

    public HotelAlreadyConfiguredException(String message) {
        super(message);
    }

    public HotelAlreadyConfiguredException(String message, Long exisitingHotel, String reason) {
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
