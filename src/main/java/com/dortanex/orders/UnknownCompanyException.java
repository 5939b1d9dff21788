/*
 * Checked exception raised when the target company is missing or unknown.
 */
package com.dortanex.orders;

public class UnknownCompanyException extends Exception
{
  public UnknownCompanyException(String message)
  {
    super(message);
  }
}
