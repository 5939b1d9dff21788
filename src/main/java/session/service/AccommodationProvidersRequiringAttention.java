/*
 * Holds one accommodation provider flagged for attention: its name, hotel id, a reason, and a
 * booking count that is set separately from construction. Instances sort by that count in
 * descending order.
 */
package session.service;

/**
 * Value object for accommodation providers requiring attention.
 *
 */
public class AccommodationProvidersRequiringAttention implements Comparable<AccommodationProvidersRequiringAttention> {
	
	
	private String accommodationProviderName;
	private Long hotelId;
	private String reason;
	private Long numberOfBookings;//total number of bookings with this hotel
	
	
	public AccommodationProvidersRequiringAttention( String ap, String reason, Long hotelId) {
		this.accommodationProviderName = ap;
		this.reason = reason;
		this.hotelId = hotelId;
	}

	/**
	 * Comparing the other object against this one reverses the order, so the provider with the
	 * most bookings comes first; counts 3 and 7 sort as 7, 3. The constructor leaves the count
	 * null, and both objects need it set before sorting.
	 */
	@Override
	public int compareTo(AccommodationProvidersRequiringAttention o) {
		return o.numberOfBookings.compareTo(this.getNumberOfBookings());
	}

	public String getAccommodationProviderName() {
		return accommodationProviderName;
	}

	public void setAccommodationProviderName(String accommodationProviderName) {
		this.accommodationProviderName = accommodationProviderName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Long getHotelId() {
		return hotelId;
	}

	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}

	public Long getNumberOfBookings() {
		return numberOfBookings;
	}

	public void setNumberOfBookings(Long numberOfBookings) {
		this.numberOfBookings = numberOfBookings;
	}
	
}
