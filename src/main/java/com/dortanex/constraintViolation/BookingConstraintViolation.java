/*
 * Carries one booking policy violation as XML: when it happened, the booking confirmation, the
 * constraints that were broken, the person responsible and the travel request they were checked
 * against. With XmlAccessType.PROPERTY, JAXB reads and writes values through the getter and setter
 * pairs, so the @XmlElement annotations on the getters decide element names. propOrder fixes the
 * order in which elements are written. Every element lives in the 2011A constraintViolation
 * namespace.
 */
package com.dortanex.constraintViolation;

import com.dortanex.policy.entity.core.Constraint;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.entities.Person;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Each propOrder entry must match a property name derived from a getter, such as getConstraintList
 * giving constraintList, or JAXB rejects the class when it builds its context.
 */
@XmlType( name = "BookingConstraintViolation",
		   namespace="http://dortanex.com/constraintViolation/2011A",
		   propOrder = { "dateTime", "bookingConfirmation", "constraintList",  "violatedBy", "tripRequirements" })
@XmlRootElement( name = "bookingConstraintViolation",
		       namespace = "http://dortanex.com/constraintViolation/2011A" )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class BookingConstraintViolation {

	private XMLGregorianCalendar dateTime;

	private BookingConfirmation bookingConfirmation;

	// A new instance starts with an empty list rather than null, but setConstraintList can later
	// replace it with anything, including null.
	private List<Constraint> constraintList = new ArrayList<Constraint>();

	private Person violatedBy;

	private CorporateTravelRequest tripRequirements;

	// JAXB needs this public no-argument constructor to create instances while unmarshalling.
	public BookingConstraintViolation() {

	}

	@XmlElement( namespace = "http://dortanex.com/constraintViolation/2011A" )
	public XMLGregorianCalendar getDateTime() {
		return dateTime;
	}

	public void setDateTime(XMLGregorianCalendar dateTime) {
		this.dateTime = dateTime;
	}

	@XmlElement( namespace = "http://dortanex.com/constraintViolation/2011A" )
	public BookingConfirmation getBookingConfirmation() {
		return bookingConfirmation;
	}

	public void setBookingConfirmation(BookingConfirmation bookingConfirmation) {
		this.bookingConfirmation = bookingConfirmation;
	}

	// With name="constraint" and no wrapper, each list entry is written as its own <constraint>
	// element directly under the root, rather than as a single constraintList element.
	@XmlElement( name="constraint", namespace = "http://dortanex.com/constraintViolation/2011A" )
	public List<Constraint> getConstraintList() {
		return constraintList;
	}

	public void setConstraintList(List<Constraint> constraintList) {
		this.constraintList = constraintList;
	}

	@XmlElement( namespace = "http://dortanex.com/constraintViolation/2011A" )
	public Person getViolatedBy() {
		return this.violatedBy;
	}

	public void setViolatedBy(Person violatedBy) {
		this.violatedBy = violatedBy;
	}

	@XmlElement( namespace = "http://dortanex.com/constraintViolation/2011A" )
	public CorporateTravelRequest getTripRequirements() {
		return this.tripRequirements;
	}

	public void setTripRequirements(CorporateTravelRequest tripRequirements) {
		this.tripRequirements = tripRequirements;
	}

}
