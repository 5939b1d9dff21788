package com.dortanex.services.amenity;

/**
 * Thrown when an amenity entry is added that already exists in the database.
 * 
 *
 */
public class AmenityExistsException extends Exception
{
	/**
	 * The message is passed unchanged to Exception and is returned by getMessage().
	 */
	public AmenityExistsException (String message)
	{
		super(message);
	}
}
