/*
 * Pairs the rejected row with the id of the stored hotel it matched and a free-text reason. The
 * no-argument constructor leaves all three fields null, as serialization and bean tools expect.
 */
package com.dortanex.accommodationprovider.loading.batch.csv;

import com.dortanex.accommodationprovider.loading.batch.FlattenedHotel;
import java.io.Serializable;

/**
 * A CSV hotel that was not loaded because it matches a stored hotel.
 */
public class DuplicateHotel implements Serializable {

	private static final long serialVersionUID = 1L;

	private FlattenedHotel hotel;
	private Long existingHotelId;
	private String reason;

	public DuplicateHotel() {
		super();
	}

	/**
	 * Stores the row by reference, so later changes to that FlattenedHotel are visible through
	 * this record.
	 */
	public DuplicateHotel(FlattenedHotel hotel, Long existingHotelId, String reason) {
		super();
		this.hotel = hotel;
		this.existingHotelId = existingHotelId;
		this.reason = reason;
	}

	public FlattenedHotel getHotel() {
		return hotel;
	}

	public void setHotel(FlattenedHotel hotel) {
		this.hotel = hotel;
	}

	public Long getExistingHotelId() {
		return existingHotelId;
	}

	public void setExistingHotelId(Long existingHotelId) {
		this.existingHotelId = existingHotelId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
