/*
 * Root XML element that groups any number of BookingConstraintViolation records, so a whole batch
 * can be marshalled as one document in the 2011A namespace.
 */
package com.dortanex.constraintViolation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType( name = "BookingConstraintViolations",
		   namespace="http://dortanex.com/constraintViolation/2011A",
		   propOrder = { "bookingConstraintViolationList" })
@XmlRootElement( name = "bookingConstraintViolations",
		       namespace = "http://dortanex.com/constraintViolation/2011A" )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class BookingConstraintViolations {

	// Starts empty, so a freshly built instance marshals with no child elements instead of failing
	// on null.
	private List<BookingConstraintViolation> bookingConstraintViolationList = new ArrayList<BookingConstraintViolation>();

	public BookingConstraintViolations() {

	}

	// Each entry becomes a repeated bookingConstraintViolation element directly under the root,
	// with no wrapper element around the list.
	@XmlElement( name="bookingConstraintViolation", namespace = "http://dortanex.com/constraintViolation/2011A" )
	public List<BookingConstraintViolation> getBookingConstraintViolationList() {
		return bookingConstraintViolationList;
	}

	public void setBookingConstraintViolationList(List<BookingConstraintViolation> bookingConstraintViolationList) {
		this.bookingConstraintViolationList = bookingConstraintViolationList;
	}

}
