/*
 * Checked exception carrying a message about a missing or unknown trip.
 */
package com.dortanex.orders;

public class UnknownTripException extends Exception
{
  public UnknownTripException(String message)
  {
    super(message);
  }
}
