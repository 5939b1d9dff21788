/*
 * A checked exception, a separate type from UnknownTripException, with no message or fields of its
 * own.
 */
package com.dortanex.requisition;

public class UnkownTripException extends Exception {
}
