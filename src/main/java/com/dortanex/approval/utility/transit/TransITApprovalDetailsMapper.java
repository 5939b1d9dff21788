/*
 * Converts between the client approval model and TransIT 2008a entities. The collection overload
 * of mapFrom builds ApprovalDetails from evaluation events: one RequestForApproval at the earliest
 * event time, then one Approval per approved EvaluationProvided. Each Approval carries the
 * evaluator, mapped through the PersonalInfo overload and its private helpers for name, employment
 * and contact channels. approvalPersonalInfoFromPerson goes the other way, turning a TransIT
 * Person into PersonalInfo. Contact channels are mailto: and tel: URL strings in the client model
 * and EMail and Telephone objects in TransIT; all methods are static and keep no state.
 */
package com.dortanex.approval.utility.transit;

import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.contact.ContactChannel;
import com.dortanex.client.approval.contact.ContactRole;
import com.dortanex.client.approval.contact.EmploymentInfo;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluationEvent;
import com.dortanex.client.approval.evaluation.EvaluationProvided;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.corporate.Approval;
import com.dortanex.transit._2008a.corporate.ApprovalDetails;
import com.dortanex.transit._2008a.corporate.RequestForApproval;
import com.dortanex.transit._2008a.entities.Affiliation;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.EntityWithPersonalAttributes;
import com.dortanex.transit._2008a.entities.NamePrefix;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Maps approval evaluation events and contact details to their TransIT counterparts.
 *
 */
public class TransITApprovalDetailsMapper {
    /**
     * Returns null, not an empty ApprovalDetails, when there are no events. Actions are appended
     * in a fixed order: the request first, then the approvals in the collection's iteration order.
     */
    public static ApprovalDetails mapFrom(final Collection<EvaluationEvent> evaluationEvents) {
        ApprovalDetails approvalDetails;

        if (evaluationEvents == null || evaluationEvents.isEmpty()) {
            approvalDetails = null;
        } else {
            approvalDetails = new ApprovalDetails();

            // The chronologically earliest event, in a sequence of them,
            // represents when the requester requested approval.
            XMLGregorianCalendar whenApprovalRequested = null;
            for (EvaluationEvent evt : evaluationEvents) {
                // The first event always seeds the value, even when its time is null; later events
                // replace it when their time is non-null and not after it, and ties go to the
                // later event. An INDETERMINATE comparison counts as later. Example: times 10:05,
                // null, 10:00 give 10:00; a null time followed by 10:05 gives 10:05.
                if (null == whenApprovalRequested || (whenApprovalRequested != null
                        && null != evt.getOccurredAt()
                        && evt.getOccurredAt().compare(whenApprovalRequested) <= 0)) {
                    whenApprovalRequested = evt.getOccurredAt();
                }
            }
            // The request action is omitted when no event has a time.
            if (whenApprovalRequested != null) {
                RequestForApproval requestForApproval = new RequestForApproval();
                requestForApproval.setDateTime(whenApprovalRequested);
                approvalDetails.getAction().add(requestForApproval);
            }

            // Each EvaluationProvided, in a sequence of them with approved outcomes, represents many-party approval.
            for (EvaluationEvent evt : evaluationEvents) {
                // Events of other types and evaluations with any outcome other than APPROVED add
                // nothing; each approved one adds an Approval, so several approvers give several
                // actions.
                if (evt instanceof EvaluationProvided && Evaluation.APPROVED.equals(((EvaluationProvided) evt).getOutcome())) {
                    EvaluationProvided evaluationProvided = (EvaluationProvided) evt;
                    Approval approved = new Approval();
                    approved.setDateTime(evaluationProvided.getOccurredAt());
                    // Without an evaluator the Approval is still added, with only its time set.
                    if (evaluationProvided.getEvaluator() != null) {
                        approved.setEntity(mapFrom(evaluationProvided.getEvaluator().getPersonalInfo()));
                    }
                    approvalDetails.getAction().add(approved);
                }
            }
        }

        return approvalDetails;
    }

    /**
     * Returns null for null input. Name and employment may each map to null; a null employment
     * adds no affiliation, while contacts are appended from the channel helper.
     */
    public static EntityWithPersonalAttributes mapFrom(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            Person person = new Person();
            person.setName(mapFrom(personalInfo.getName()));
            Employment employment = mapFrom(personalInfo.getEmployment());
            if (employment != null) {
                person.getAffiliation().add(employment);
            }
            person.setUri(personalInfo.getUri());
            person.getContact().addAll(mapFrom(personalInfo.getContact()));
            return person;
        }
        return null;
    }

    /**
     * Returns null for a null list and a new list otherwise; channels with no URL, or with a
     * scheme other than mailto: or tel:, are dropped.
     */
    private static Collection<CommunicationChannel> mapFrom(final List<ContactChannel> contact) {
        Collection<CommunicationChannel> channelCollection;

        if (contact != null) {
            channelCollection = new ArrayList<>();

            for (ContactChannel contactChannel : contact) {
                if (contactChannel.getUrl() != null) {
                    // replaceAll removes every occurrence of the scheme text, not only the leading
                    // one, and the remainder becomes the address.
                    if (contactChannel.getUrl().startsWith("mailto:")) {
                        String rawAddr =
                                contactChannel.getUrl().replaceAll("mailto:", "");
                        EMail email = new EMail();
                        email.setAddress(rawAddr);
                        channelCollection.add(email);
                    } else if (contactChannel.getUrl().startsWith("tel:")) {
                        // The whole remainder, including any area code, goes into the local number
                        // field; for example tel:0201234 becomes local number 0201234.
                        String rawNumber =
                                contactChannel.getUrl().replaceAll("tel:", "");
                        Telephone telephone = new Telephone();
                        telephone.setLocalNumber(rawNumber);
                        channelCollection.add(telephone);
                    }
                }
            }
        } else {
            channelCollection = null;
        }

        return channelCollection;
    }

    /**
     * Copies the staff code to the employee number and the employer URI to the employer; null
     * input gives null.
     */
    private static Employment mapFrom(final EmploymentInfo employment) {
        Employment result;
        if (employment == null) {
            result = null;
        } else {
            result = new Employment();
            result.setEmployeeNumber(employment.getStaffCode());
            result.setEmployer(employment.getEmployerUri());

        }
        return result;
    }

    /**
     * Middle names are appended to the result's list, and the title is mapped through NamePrefix.
     */
    private static PersonName mapFrom(final com.dortanex.client.approval.contact.PersonName name) {
        PersonName result;
        if (name == null) {
            result = null;
        } else {
            result = new PersonName();
            result.setFirstName(name.getFirstName());
            result.getMiddleName().addAll(name.getMiddleNames());
            result.setSurName(name.getLastName());
            try {
                // A title that fromValue does not recognise throws; the exception is swallowed, so
                // the title stays unset and the rest of the name still maps.
                result.setTitle(NamePrefix.fromValue(name.getTitle()));
            } catch (IllegalArgumentException ignored) {
            }

        }
        return result;
    }

    /**
     * Create an approval {@link PersonalInfo} from an {@link Person}.
     *
     * @param person the person entity.
     * @return the person's name, contact and employment details, or null if the person is null.
     */
    public static PersonalInfo approvalPersonalInfoFromPerson(Person person) {
        if (person != null) {
            PersonalInfo personalInfo = new PersonalInfo();

            // Emails always map to mailto: channels. Telephones are kept only when their role
            // equals the employment role string, and they become WORK channels; other channel
            // types are ignored.
            for (CommunicationChannel communicationChannel : person.getContact()) {
                if (communicationChannel instanceof EMail) {
                    EMail eMail = (EMail) communicationChannel;
                    ContactChannel emailChannel = new ContactChannel();
                    emailChannel.setUrl("mailto:" + eMail.getAddress());
                    personalInfo.getContact().add(emailChannel);
                } else if (communicationChannel instanceof Telephone) {
                    Telephone telephone = (Telephone) communicationChannel;
                    if (telephone.getRole() != null &&
                            telephone.getRole().equals("http://en.wikipedia.org/wiki/Employment")) {
                        ContactChannel telephoneChannel = new ContactChannel();
                        // The area code is prefixed with no separator, or omitted when null; for
                        // example, area code 020 with local number 1234 gives tel:0201234.
                        telephoneChannel.setUrl("tel:" + (telephone.getAreaCode() != null ? telephone.getAreaCode() : "")
                                + telephone.getLocalNumber());
                        telephoneChannel.setRole(ContactRole.WORK);
                        personalInfo.getContact().add(telephoneChannel);
                    }
                }
            }

            // Each Employment overwrites the previous one, so with several the last in affiliation
            // order wins; other affiliation types are skipped.
            for (Affiliation affiliation : person.getAffiliation()) {
                if (affiliation instanceof Employment) {
                    Employment employment = (Employment) affiliation;
                    EmploymentInfo employmentInfo = new EmploymentInfo();
                    employmentInfo.setEmployerUri(employment.getEmployer());
                    employmentInfo.setStaffCode(employment.getEmployeeNumber());

                    personalInfo.setEmployment(employmentInfo);
                }
            }

            if (person.getName() != null) {

                com.dortanex.client.approval.contact.PersonName name = new com.dortanex.client.approval.contact.PersonName();
                // Null or empty name parts are left unset; the first name also fills
                // commonlyKnownAs.
                if(person.getName().getFirstName() != null && !person.getName().getFirstName().equals("")) {
                    name.setFirstName(person.getName().getFirstName());
                    name.setCommonlyKnownAs(person.getName().getFirstName());
                }
                if (person.getName().getSurName() != null && !person.getName().getSurName().equals("")) {
                    name.setLastName(person.getName().getSurName());
                }
                // value() gives the enum's string form, the reverse of the NamePrefix.fromValue
                // call in the other direction.
                if (person.getName().getTitle() != null && !person.getName().getTitle().value().equals("")) {
                    name.setTitle(person.getName().getTitle().value());
                }
                personalInfo.setName(name);
            }

            // The URI is copied as is, matching the forward mapping that sets the TransIT URI from
            // PersonalInfo.
            personalInfo.setUri(person.getUri());

            return personalInfo;
        }
        else {
            return null;
        }
    }
}
