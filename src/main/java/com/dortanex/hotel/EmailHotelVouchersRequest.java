package com.dortanex.hotel;

import java.io.Serializable;

/**
 * Asks for a trip's hotel vouchers to be emailed to the hotels.
 */
public class EmailHotelVouchersRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tripId;

	public EmailHotelVouchersRequest() {
		super();
	}

	public EmailHotelVouchersRequest(Long tripId) {
		super();
		this.tripId = tripId;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

}
