package com.dortanex.services.documents;

/**
 * Used to communicate that a trip ID is not known.
 * 
 *
 */
public class UnknownTrip extends Exception
{

}
