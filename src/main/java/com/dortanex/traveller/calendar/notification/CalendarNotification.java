/*
 * Class with no fields, constructors or methods of its own.
 */
package com.dortanex.traveller.calendar.notification;

public class CalendarNotification
{
}
