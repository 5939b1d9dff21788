/*
 * JPA entity mapped to the travellercalendarinfo table that links one Person, through the
 * person_id join column, to a calendar GUID and a disabled flag. The two named queries find a row
 * either by GUID or by the person's personId, and each takes one positional parameter.
 */
package com.dortanex.traveller.calendar;

import entity.Person;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * The private calendar feed of a traveller, reached through its GUID; it can be disabled.
 */
@Entity
@Table(name = "travellercalendarinfo")
@NamedQueries({
	// Both queries bind their value as positional parameter 1. The calendarGUID column is declared
	// unique, so the GUID query matches at most one row.
	@NamedQuery(name = "TravellerCalendarInfo.findByCalendarGUID", query = "select o from TravellerCalendarInfo o where o.calendarGUID = ?1"),
	@NamedQuery(name = "TravellerCalendarInfo.findByPersonId", query = "select o from TravellerCalendarInfo o where o.person.personId = ?1")
})
public class TravellerCalendarInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	@Column(unique = true)
	private String calendarGUID;
	@OneToOne
	@JoinColumn(name = "person_id")
	private Person person;
	// Declared as a Boolean, so it can be null as well as true or false. Unboxing it while it is
	// null throws a NullPointerException.
	private Boolean disabled;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCalendarGUID() {
		return calendarGUID;
	}

	public void setCalendarGUID(String calendarGUID) {
		this.calendarGUID = calendarGUID;
	}

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

}
