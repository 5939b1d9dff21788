/*
 * Classifies objects and classes into tag domains, each holding a fixed domain URI and a set of
 * related classes. Lookup walks the constants in declaration order and returns the first domain
 * whose set holds a class assignable from the given one. It returns null when no domain matches or
 * the input is null.
 */
package com.dortanex.tags.meaningful.util;

import com.dortanex.trip.TripStatusDTO;
import com.dortanex.util.collections.Collections;

import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

public enum TagDomain
{
    Person("http://www.dortanex.com/corporate/Person", com.dortanex.transit._2008a.entities.Person.class, entity.Person.class, PersonDTO.class),
    Trip("http://www.dortanex.com/corporate/Trip", com.dortanex.transit._2008a.Itinerary.class, entity.Trip.class, com.dortanex.transit._2008a.corporate.Order.class, TripDTO.class, TripStatusDTO.class),
    Flight("http://www.dortanex.com/corporate/Flight", com.dortanex.transit._2008a.flight.Flight.class, entity.flight.FlightFare.class, FlightFareDTO.class),
    Accommodation("http://www.dortanex.com/corporate/Accommodation", com.dortanex.transit._2008a.accommodation.Accomodation.class, entity.accommodation.Accommodation.class, AccommodationDTO.class),
    CarRental("http://www.dortanex.com/corporate/CarRental", com.dortanex.transit._2008a.rental.VehicleHire.class, entity.carRental.Carrental.class, CarRentalDTO.class);

    private String domainUri;
    public String getDomainUri()
    {
        return domainUri;
    }

    /**
     * True when any related class is the given class or one of its supertypes, so subclasses of a
     * listed class also match. Null gives false.
     */
    public boolean relatesTo(Class cls)
    {
        if (cls != null)
        {
            for(Class related : objectType)
                if (related.isAssignableFrom(cls)) return true;
        }
        return false;
    }

    public static TagDomain relatingTo(Object o)
    {
        return o != null ? relatingTo(o.getClass()) : null;
    }

    /**
     * values() follows declaration order, so a class related to several domains resolves to the
     * one declared earliest. For example, Person is tried before Trip.
     */
    public static TagDomain relatingTo(Class c)
    {
        if (c != null)
        {
            for(TagDomain td : values())
            {
                if (td.relatesTo(c))
                    return td;
            }
        }
        return null;
    }

    /**
     * The field initializer of objectType runs before this constructor body, so the set already
     * exists when the varargs are added to it, even though it is declared below.
     */
    private TagDomain(@NotNull String domainUri, @NotNull Class...objType)
    {
        this.domainUri = domainUri;
        Collections.safeAdd(this.objectType, objType);
    }

    /**
     * Being a set, it keeps a class listed twice for one constant only once.
     */
    private Set<Class> objectType = new HashSet<Class>();
}
