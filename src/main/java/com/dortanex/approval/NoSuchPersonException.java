/*
 * Checked exception with no message, fields or constructors of its own.
 */
package com.dortanex.approval;

public class NoSuchPersonException extends Exception
{
}
