/*
 * A checked exception with no message, declared by the subscription check operation.
 */
package com.dortanex.trip.notifications.subscriptions;

public class UnknownTripEventType extends Exception {
}
