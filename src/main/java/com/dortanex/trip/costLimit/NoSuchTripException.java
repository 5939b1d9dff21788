/*
 * Checked exception thrown when a request's trip id matches no trip.
 */
package com.dortanex.trip.costLimit;

public class NoSuchTripException extends Exception {

}
