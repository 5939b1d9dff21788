/*
 * Checked exception that carries only a message string.
 */
package com.dortanex.travelagent;

public class NoSuchTravelAgency extends Exception
{
    public NoSuchTravelAgency(String message)
    {
        super(message);
    }
}
