package com.dortanex.services.amenity;

/**
 * Thrown when an amenity is requested but it does not exist.
 * 
 *
 */
public class NoSuchAmenityException extends Exception
{
	/**
	 * With this constructor, getMessage() returns null.
	 */
	public NoSuchAmenityException ()
	{
		super();
	}
	
	public NoSuchAmenityException (String message)
	{
		super(message);
	}
}
