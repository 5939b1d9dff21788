/*
 * JAXB registry supplying one no-argument factory method per concrete class of this package; JAXB
 * can use it when creating instances, and callers may build objects the same way. Abstract types
 * such as Assertion, Entity, Service and TimeFrame have no method, since they cannot be
 * instantiated; only concrete subclasses appear. Each method returns a fresh object as its
 * constructor leaves it, for example a Constraint with all seven fields null.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Public no-argument constructor so JAXB can instantiate the registry by reflection; the
     * factory holds no state.
     */
    public ObjectFactory() {
    }

    public AllOfAssertion createAllOfAssertion() {
        return new AllOfAssertion();
    }

    public AnyOfAssertion createAnyOfAssertion() {
        return new AnyOfAssertion();
    }

    public Constraint createConstraint() {
        return new Constraint();
    }

    public IndustryIdentifier createIndustryIdentifier() {
        return new IndustryIdentifier();
    }

    public Itinerary createItinerary() {
        return new Itinerary();
    }

    public Location createLocation() {
        return new Location();
    }

    /**
     * Returns an assertion whose count is unset, so its getter reports null until
     * setNumberOfTravellers is called.
     */
    public NumberOfTravellersOnSameServiceAssertion createNumberOfTravellersOnSameServiceAssertion() {
        return new NumberOfTravellersOnSameServiceAssertion();
    }

    public ParticipantConfirmation createParticipantConfirmation() {
        return new ParticipantConfirmation();
    }

    public Rating createRating() {
        return new Rating();
    }

    public ServiceCommencementDayOfWeekAssertion createServiceCommencementDayOfWeekAssertion() {
        return new ServiceCommencementDayOfWeekAssertion();
    }

    public ServiceCommencementNoticePeriodAssertion createServiceCommencementNoticePeriodAssertion() {
        return new ServiceCommencementNoticePeriodAssertion();
    }

    public ServiceCommencementTimeOfDayAssertion createServiceCommencementTimeOfDayAssertion() {
        return new ServiceCommencementTimeOfDayAssertion();
    }

    public ServiceEndDayOfWeekAssertion createServiceEndDayOfWeekAssertion() {
        return new ServiceEndDayOfWeekAssertion();
    }

    /**
     * ServiceProvider is the one Entity subclass created here; its inherited and own lists start
     * uncreated.
     */
    public ServiceProvider createServiceProvider() {
        return new ServiceProvider();
    }

    public ServiceProviderIdentityAssertion createServiceProviderIdentityAssertion() {
        return new ServiceProviderIdentityAssertion();
    }

    public ServiceProviderIndustryIdentifierAssertion createServiceProviderIndustryIdentifierAssertion() {
        return new ServiceProviderIndustryIdentifierAssertion();
    }

    public ServiceTypeAssertion createServiceTypeAssertion() {
        return new ServiceTypeAssertion();
    }

    public TravelRequirement createTravelRequirement() {
        return new TravelRequirement();
    }

    public TravellerIdentityAssertion createTravellerIdentityAssertion() {
        return new TravellerIdentityAssertion();
    }

}
