/*
 * A checked exception with no fields and only the default constructor, so its message is null.
 */
package com.dortanex.requisition;

public class UnknownTripException extends Exception {
}
