/*
 * Holds the start of one bucket in UTC milliseconds, an event name and a count, all settable.
 * After the empty constructor both numbers are zero and the event is null.
 */
package com.dortanex.trip.statistics;

import java.io.Serializable;

/**
 * How many trip events of one kind occurred in one time interval, which starts at utcMillis.
 */
public class TripEventHistogramDatum implements Serializable {

	private static final long serialVersionUID = 1L;

	private long utcMillis;
	private String event;
	/**
	 * The count is a long, so it can hold totals beyond Integer.MAX_VALUE.
	 */
	private long count;

	public TripEventHistogramDatum() {
		super();
	}

	public TripEventHistogramDatum(long utcMillis, String event, long count) {
		super();
		this.utcMillis = utcMillis;
		this.event = event;
		this.count = count;
	}

	public long getUtcMillis() {
		return utcMillis;
	}

	public void setUtcMillis(long utcMillis) {
		this.utcMillis = utcMillis;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

}
