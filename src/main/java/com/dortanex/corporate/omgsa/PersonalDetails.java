/*
 * Gathers a traveller's profile: a name, an optional gender, mobile and workplace contacts,
 * optional employment, travel preferences, identity documents, loyalty cards and habits. JAXB
 * writes these fields in the propOrder sequence. The two lists have getters but no setters, so
 * their contents are changed in place. Fields marked required are only enforced by schema
 * validation.
 */
package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalDetails", propOrder = {
    "name",
    "gender",
    "mobileContact",
    "workplaceContact",
    "employment",
    "legalDocument",
    "travelPreferences",
    "loyaltyCard",
    "personalHabits"
})
public class PersonalDetails {

    @XmlElement(required = true)
    protected PersonName name;
    protected Gender gender;
    // Both contacts have the same type, so the element names mobileContact and workplaceContact
    // are all that distinguish them in XML.
    @XmlElement(required = true)
    protected ContactDetails mobileContact;
    @XmlElement(required = true)
    protected ContactDetails workplaceContact;
    protected Employment employment;
    // Repeating element: each entry becomes one legalDocument element, and an empty list writes
    // none.
    protected List<LegalDocument> legalDocument;
    @XmlElement(required = true)
    protected TravelPreferences travelPreferences;
    protected List<LoyaltyCard> loyaltyCard;
    protected PersonalHabits personalHabits;

    public PersonName getName() {
        return name;
    }

    public void setName(PersonName value) {
        this.name = value;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender value) {
        this.gender = value;
    }

    public ContactDetails getMobileContact() {
        return mobileContact;
    }

    public void setMobileContact(ContactDetails value) {
        this.mobileContact = value;
    }

    public ContactDetails getWorkplaceContact() {
        return workplaceContact;
    }

    public void setWorkplaceContact(ContactDetails value) {
        this.workplaceContact = value;
    }

    public Employment getEmployment() {
        return employment;
    }

    public void setEmployment(Employment value) {
        this.employment = value;
    }

    // Creates the list on first call and never returns null. To replace the contents, clear the
    // returned list and add to it.
    public List<LegalDocument> getLegalDocument() {
        if (legalDocument == null) {
            legalDocument = new ArrayList<LegalDocument>();
        }
        return this.legalDocument;
    }

    public TravelPreferences getTravelPreferences() {
        return travelPreferences;
    }

    public void setTravelPreferences(TravelPreferences value) {
        this.travelPreferences = value;
    }

    // Same lazy creation as getLegalDocument: each card added becomes one loyaltyCard element.
    public List<LoyaltyCard> getLoyaltyCard() {
        if (loyaltyCard == null) {
            loyaltyCard = new ArrayList<LoyaltyCard>();
        }
        return this.loyaltyCard;
    }

    public PersonalHabits getPersonalHabits() {
        return personalHabits;
    }

    public void setPersonalHabits(PersonalHabits value) {
        this.personalHabits = value;
    }

}
