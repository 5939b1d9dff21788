package com.dortanex.trip.observations;

/**
 * The role played by the observer of the trip object.
 */
public enum ObserverRole {

    /**
     * The only role a request can name; the request getter requires it to be non-null.
     */
    Requester
}
