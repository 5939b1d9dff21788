/*
 * A mutable request bean holding the URI of the trip requirements to fetch. TripRequirementsImpl
 * uses that URI as the entity's lookup key.
 */
package com.dortanex.requisition;

public class TripRequirementsRequest 
{
    private String tripRequirementsUri;

    public String getTripRequirementsUri()
    {
        return tripRequirementsUri;
    }

    public void setTripRequirementsUri(String tripRequirementsUri)
    {
        this.tripRequirementsUri = tripRequirementsUri;
    }
}
