/*
 * Acts as the registry JAXB consults for this package. Each no-argument create method returns a
 * fresh, empty instance of one type. The four overloads that take a value wrap it in a JAXBElement
 * named by one of the QName constants, which is what lets those two messages and two faults stand
 * as top-level elements. All four names share the service's target namespace.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _AuthorisedTravelOrderResult_QNAME = new QName("http://dortanex.com/corporate/omgsa/", "authorisedTravelOrderResult");
    private final static QName _PreCondition1NotMet_QNAME = new QName("http://dortanex.com/corporate/omgsa/", "preCondition1NotMet");
    private final static QName _AuthorisedTravelOrderRequest_QNAME = new QName("http://dortanex.com/corporate/omgsa/", "authorisedTravelOrderRequest");
    private final static QName _PreCondition2NotMet_QNAME = new QName("http://dortanex.com/corporate/omgsa/", "preCondition2NotMet");

    /**
     * JAXB instantiates the registry reflectively, so a public no-argument constructor has to
     * remain.
     */
    public ObjectFactory() {
    }

    /**
     * Every plain create method only calls a no-argument constructor. Required fields stay null
     * until the caller sets them.
     */
    public CostAllocation createCostAllocation() {
        return new CostAllocation();
    }

    public Employment createEmployment() {
        return new Employment();
    }

    public LegalDocument createLegalDocument() {
        return new LegalDocument();
    }

    public TripClassification createTripClassification() {
        return new TripClassification();
    }

    public Cost createCost() {
        return new Cost();
    }

    /**
     * The no-argument overload builds an empty request. The overload further down that takes a
     * value wraps an existing request as the named element.
     */
    public AuthorisedTravelOrderRequest createAuthorisedTravelOrderRequest() {
        return new AuthorisedTravelOrderRequest();
    }

    public ApprovalInformation createApprovalInformation() {
        return new ApprovalInformation();
    }

    public TravelPreferences createTravelPreferences() {
        return new TravelPreferences();
    }

    public TravellerInfo createTravellerInfo() {
        return new TravellerInfo();
    }

    public CityDetails createCityDetails() {
        return new CityDetails();
    }

    public PersonalHabits createPersonalHabits() {
        return new PersonalHabits();
    }

    public SpecificVehicle createSpecificVehicle() {
        return new SpecificVehicle();
    }

    public OrderDetails createOrderDetails() {
        return new OrderDetails();
    }

    public AuthorisedTravelOrderResult createAuthorisedTravelOrderResult() {
        return new AuthorisedTravelOrderResult();
    }

    public CarHireRequest createCarHireRequest() {
        return new CarHireRequest();
    }

    public DateTimeWindow createDateTimeWindow() {
        return new DateTimeWindow();
    }

    public PreCondition2NotMet createPreCondition2NotMet() {
        return new PreCondition2NotMet();
    }

    public Location createLocation() {
        return new Location();
    }

    public PersonalDetails createPersonalDetails() {
        return new PersonalDetails();
    }

    public PreCondition1NotMet createPreCondition1NotMet() {
        return new PreCondition1NotMet();
    }

    public LoyaltyCard createLoyaltyCard() {
        return new LoyaltyCard();
    }

    public FlightRequest createFlightRequest() {
        return new FlightRequest();
    }

    public AccommodationRequest createAccommodationRequest() {
        return new AccommodationRequest();
    }

    public ContactDetails createContactDetails() {
        return new ContactDetails();
    }

    public PersonName createPersonName() {
        return new PersonName();
    }

    public StreetAddress createStreetAddress() {
        return new StreetAddress();
    }

    public ProviderSpecificVehicleClass createProviderSpecificVehicleClass() {
        return new ProviderSpecificVehicleClass();
    }

    public CostCentreDetails createCostCentreDetails() {
        return new CostCentreDetails();
    }

    @XmlElementDecl(namespace = "http://dortanex.com/corporate/omgsa/", name = "authorisedTravelOrderResult")
    public JAXBElement<AuthorisedTravelOrderResult> createAuthorisedTravelOrderResult(AuthorisedTravelOrderResult value) {
        // The null scope marks the element as global rather than local to some enclosing type. The
        // declared type tells JAXB which class to bind the content to.
        return new JAXBElement<AuthorisedTravelOrderResult>(_AuthorisedTravelOrderResult_QNAME, AuthorisedTravelOrderResult.class, null, value);
    }

    /**
     * Wraps the empty fault payload so it can be written as the preCondition1NotMet element, for
     * example as a fault detail.
     */
    @XmlElementDecl(namespace = "http://dortanex.com/corporate/omgsa/", name = "preCondition1NotMet")
    public JAXBElement<PreCondition1NotMet> createPreCondition1NotMet(PreCondition1NotMet value) {
        return new JAXBElement<PreCondition1NotMet>(_PreCondition1NotMet_QNAME, PreCondition1NotMet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/corporate/omgsa/", name = "authorisedTravelOrderRequest")
    public JAXBElement<AuthorisedTravelOrderRequest> createAuthorisedTravelOrderRequest(AuthorisedTravelOrderRequest value) {
        // Wrapping is needed when marshalling a bare request as a top-level element, because the
        // request class carries no element name of its own here.
        return new JAXBElement<AuthorisedTravelOrderRequest>(_AuthorisedTravelOrderRequest_QNAME, AuthorisedTravelOrderRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/corporate/omgsa/", name = "preCondition2NotMet")
    public JAXBElement<PreCondition2NotMet> createPreCondition2NotMet(PreCondition2NotMet value) {
        // Same wrapping as preCondition1NotMet, using the preCondition2NotMet name.
        return new JAXBElement<PreCondition2NotMet>(_PreCondition2NotMet_QNAME, PreCondition2NotMet.class, null, value);
    }

}
