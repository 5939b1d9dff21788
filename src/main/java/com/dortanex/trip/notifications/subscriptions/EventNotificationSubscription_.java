/*
 * Declares the static JPA metamodel for EventNotificationSubscription. The persistence provider
 * fills these static fields when the unit starts, so Criteria queries can refer to the four
 * attributes with their types checked.
 */
package com.dortanex.trip.notifications.subscriptions;

import entity.Merchants;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EventNotificationSubscription.class)
public abstract class EventNotificationSubscription_ {

	/**
	 * Each field stays null until the provider fills it, and each name must match an entity
	 * property.
	 */
	public static volatile SingularAttribute<EventNotificationSubscription, Long> id;
	public static volatile SingularAttribute<EventNotificationSubscription, Merchants> client;
	public static volatile SingularAttribute<EventNotificationSubscription, String> eventUri;
	public static volatile SingularAttribute<EventNotificationSubscription, Date> occurredAt;

}
