/*
 * Stand-in for the client's HR profile service (see README, "Stand-ins"): getProfile, the one
 * operation of the program's client interface Profiles, answered from the small staff directory
 * that this stand-in holds; any other staff code is an UnknownProfile.
 */
package stubs.server.soap;

import java.util.HashMap;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;

import com.oldmutual.integration.profiles.ContactInfo;
import com.oldmutual.integration.profiles.EmploymentInfo;
import com.oldmutual.integration.profiles.Gender;
import com.oldmutual.integration.profiles.IdentificationType;
import com.oldmutual.integration.profiles.LegalIdentification;
import com.oldmutual.integration.profiles.ProfileInfo;
import com.oldmutual.integration.profiles.ProfileName;
import com.oldmutual.integration.profiles.ProfileRequest;
import com.oldmutual.integration.profiles.ProfileResponse;
import com.oldmutual.integration.profiles.RoleInfo;
import com.oldmutual.integration.profiles.soap.Profiles;
import com.oldmutual.integration.profiles.soap.UnknownProfile;

@WebService(serviceName = "ProfilesService", portName = "ProfilesSOAP",
        targetNamespace = "http://oldmutual.com/integration/profiles/soap",
        endpointInterface = "com.oldmutual.integration.profiles.soap.Profiles")
public class ProfilesStandIn implements Profiles {

    private final Map<String, ProfileInfo> directory = new HashMap<>();

    public ProfilesStandIn() {
        add("OM1001", "Ms", "Thandi", "Nkosi", "1985-03-14", Gender.FEMALE, "thandi.nkosi@hr.example", "+27821234567",
                "M00012345", true, "Permanent", "Large");
        add("OM1002", "Mr", "Pieter", "Botha", "1979-11-02", Gender.MALE, "pieter.botha@hr.example", "+27829876543",
                null, true, "Contractor", null);
        add("OM1003", "Mr", "Sipho", "Dlamini", "1990-07-21", Gender.MALE, "sipho.dlamini@hr.example", null,
                null, false, "Permanent", null);
    }

    private void add(String staffCode, String title, String firstName, String lastName, String dateOfBirth, Gender gender,
            String email, String mobile, String passport, boolean active, String contractType, String roleSize) {
        ProfileInfo profile = new ProfileInfo();
        profile.setId(staffCode);
        ProfileName name = new ProfileName();
        name.setTitle(title);
        name.setFirstName(firstName);
        name.setLastName(lastName);
        profile.setName(name);
        try {
            profile.setDateOfBirth(DatatypeFactory.newInstance().newXMLGregorianCalendar(dateOfBirth));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        profile.setGender(gender);
        ContactInfo contact = new ContactInfo();
        contact.setEmailAddress(email);
        contact.setMobileTelephoneNumber(mobile);
        profile.setContact(contact);
        if (passport != null) {
            LegalIdentification identification = new LegalIdentification();
            identification.setType(IdentificationType.PASSPORT);
            identification.setIdentifier(passport);
            profile.getIdentification().add(identification);
        }
        EmploymentInfo employment = new EmploymentInfo();
        employment.setActive(active);
        employment.setContractType(contractType);
        if (roleSize != null) {
            RoleInfo role = new RoleInfo();
            role.setSize(roleSize);
            employment.setRole(role);
        }
        profile.setEmployment(employment);
        directory.put(staffCode, profile);
    }

    @Override
    public ProfileResponse getProfile(ProfileRequest request) throws UnknownProfile {
        ProfileInfo profile = directory.get(request.getProfile());
        if (profile == null) {
            throw new UnknownProfile("No profile with staff code " + request.getProfile(),
                    new com.oldmutual.integration.profiles.UnknownProfile());
        }
        ProfileResponse response = new ProfileResponse();
        response.setProfile(profile);
        return response;
    }
}
