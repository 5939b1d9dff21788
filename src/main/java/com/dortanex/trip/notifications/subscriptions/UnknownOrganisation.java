/*
 * A checked exception with no message, thrown when the requested merchant ID has no Merchants row.
 */
package com.dortanex.trip.notifications.subscriptions;

public class UnknownOrganisation extends Exception {

}
