/*
 * JPA static metamodel for TravellerCalendarInfo. The persistence provider fills these static
 * attributes so that criteria queries can refer to id, person, calendarGUID and disabled with
 * checked types.
 */
package com.dortanex.traveller.calendar;

import entity.Person;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravellerCalendarInfo.class)
public abstract class TravellerCalendarInfo_
{

	public static volatile SingularAttribute<TravellerCalendarInfo, Long> id;

	public static volatile SingularAttribute<TravellerCalendarInfo, Person> person;

	public static volatile SingularAttribute<TravellerCalendarInfo, String> calendarGUID;

	public static volatile SingularAttribute<TravellerCalendarInfo, Boolean> disabled;
}
