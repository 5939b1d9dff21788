/*
 * Manages member accounts and login: keyword searches over member contacts, username/password
 * login, single sign-on login verified against an external SOAP service, and an administrator
 * "assume" login that acts as another member. It also checks whether a member may open a person's
 * profile, using shared companies and extra profile credentials. All three login paths finish in
 * one shared helper that fills the response with username, member id, role map and person id.
 * Single sign-on runs in a fixed order: match the referer to a callback, verify the token over
 * SOAP, then map the returned user information to a local member, creating or updating the
 * external profile link if needed. Role lookups go to the injected role manager, and all entity
 * reads and writes go through the container-managed entity manager.
 */
package session.service;

import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberRequest;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberResponse;
import com.dortanex.client.session.verification.ContactChannel;
import com.dortanex.client.session.verification.SystemIdentifier;
import com.dortanex.client.session.verification.UserInformation;
import com.dortanex.client.session.verification.VerifyUserSessionRequest;
import com.dortanex.client.session.verification.service.soap.InvalidToken;
import com.dortanex.client.session.verification.service.soap.SessionVerification;
import com.dortanex.client.session.verification.service.soap.SessionVerificationService;
import com.dortanex.externalSystem.entity.ExternalSystem;
import com.dortanex.externalSystem.member.authentication.SingleSignOnCallback;
import com.dortanex.externalSystem.member.entity.ExternalMemberProfile;
import com.dortanex.member.Member;
import com.dortanex.profile.access.CompanyProfileAccess;
import com.dortanex.xml.ws.confabulation.Direction;
import com.dortanex.xml.ws.confabulation.handlers.logging.LogSoapMessage;

import dataTransferObject.company.CompanyDTO;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Person;
import entity.Role;
import entity.TravelAgent;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import session.service.merchant.MerchantsServiceLocal;

import utility.HexConvert;

/**
 * Stateless bean reached through MemberServiceLocal. Apart from the logger and the SOAP proxy
 * cache, its fields hold only injected resources. Calls run in container transactions, so changes
 * made to managed entities (password updates, external profile links) are written when the
 * transaction commits, with no explicit save call.
 */
@Stateless
@Local(MemberServiceLocal.class)
public class MemberServiceBean implements MemberServiceLocal {

    /**
     * Loads the Members entity by primary key. EntityManager.find returns null when no row has
     * that id, so callers must handle null rather than an exception.
     */
    @Override
    public Members getMember(Long memberId) throws Exception {
        return entityManager.find(Members.class, memberId);
    }

    /**
     * Matches members whose "first surname" text contains the keyword. Without an agency or
     * companies it searches all contacts. Otherwise it searches within each listed company and,
     * separately, within the agency. The getNameKeyword and getCompanies values must be non-null,
     * because the code calls replaceAll and size on them.
     */
    @Override
    public FindMemberResponse findMembers(FindMemberRequest findMemberRequest) throws UnknownCompanyException, UnknownAgencyException {
        FindMemberResponse response = new FindMemberResponse();
        // Collects results from every query into a HashSet. The set does not keep the surname
        // order the queries ask for.
        Set<MemberResult> marterMemberResultsSet = new HashSet<>();
        
        // With no agency and an empty company list, only names are matched, and no company name is
        // attached to the results.
        if (findMemberRequest.getAgency() == null && findMemberRequest.getCompanies().size() == 0) {// find members by name and surname keywords only
            Query query = entityManager.createQuery("select c from Contact c where CONCAT(LOWER(c.fname),' ',LOWER(c.sname)) like LOWER(?1) order by c.sname");
            // Spaces become wildcards so the words may be separated by anything. For example, "ann
            // smith" becomes "%ann%smith%", which matches the lower-cased "anna smithers".
            // LOWER(?1) makes the match case-insensitive on both sides.
            query.setParameter(1, "%" + findMemberRequest.getNameKeyword().replaceAll(" ", "%") + "%");
            List<Contact> contacts = query.getResultList();
            for (Contact c : contacts) {
                MemberResult result = new MemberResult();
                result.setMemberId(c.getMember().getMember_id());
                result.setUsername(c.getMember().getUsername());
                result.setFirstName(c.getFname());
                result.setSurName(c.getSname());
                result.seteMail(c.getEmail());
                result.setCompany(null);
                marterMemberResultsSet.add(result);
            }
        } else {//filter according to agency and/or companies
            
            // Runs one query per company id, so a member employed by several listed companies
            // yields one result per matching company.
            if (findMemberRequest.getCompanies().size() > 0) {
                //iterate over through the set of supplied companies
                for (Long companyId : findMemberRequest.getCompanies()) {
                    //get members associated with this company whose names match the keywords
                    Query findContactByCompanyQuery = entityManager.createQuery("SELECT c,e from Contact c, Employee e where c.member.member_id=e.member.member_id and CONCAT(LOWER(c.fname),' ',LOWER(c.sname)) like LOWER(?1) and e.company.merchant_id=?2 order by c.sname");
                    findContactByCompanyQuery.setParameter(1, "%" + findMemberRequest.getNameKeyword().replaceAll(" ", "%") + "%");
                    findContactByCompanyQuery.setParameter(2, companyId);
                    List<Object[]> contacts = findContactByCompanyQuery.getResultList();
                    for (Object[] objectArray : contacts) {
                        Contact c = (Contact) objectArray[0];
                        Employee e = (Employee) objectArray[1];
                        MemberResult result = new MemberResult();
                        result.setMemberId(c.getMember().getMember_id());
                        result.setUsername(c.getMember().getUsername());
                        result.setFirstName(c.getFname());
                        result.setSurName(c.getSname());
                        result.seteMail(c.getEmail());
                        // For company matches, the result carries the name of the employing
                        // company.
                        result.setCompany(e.getCompany().getCompany_name());
                        marterMemberResultsSet.add(result);
                    }
                }
            }
            
            //The case where an agency is specified
            if (findMemberRequest.getAgency() != null) {
                //get all the members of the specified agency that match the search keywords
                Query findTA = entityManager.createQuery("SELECT c,t from Contact c, TravelAgent t where c.member.member_id=t.member.member_id and CONCAT(LOWER(c.fname),' ',LOWER(c.sname)) like LOWER(?1) and t.travelAgency.agencyID=?2 order by c.sname");
                // The agency filter is applied on its own, not intersected with the company
                // filter. When both are given, results from both queries are combined.
                findTA.setParameter(1, "%" + findMemberRequest.getNameKeyword().replaceAll(" ", "%") + "%");
                findTA.setParameter(2, findMemberRequest.getAgency());
                List<Object[]> contacts = findTA.getResultList();
                for (Object[] objectArray : contacts) {
                    Contact c = (Contact) objectArray[0];
                    TravelAgent ta = (TravelAgent) objectArray[1];
                    MemberResult result = new MemberResult();
                    result.setMemberId(c.getMember().getMember_id());
                    result.setUsername(c.getMember().getUsername());
                    result.setFirstName(c.getFname());
                    result.setSurName(c.getSname());
                    result.seteMail(c.getEmail());
                    // For agency matches, the company name comes from the company that owns the
                    // agent's travel agency.
                    result.setCompany(ta.getTravelAgency().getCompany().getCompany_name());
                    marterMemberResultsSet.add(result);
                }
            }
        
        }
        // Sets the combined set on the response, even when it is empty.
        response.setMemberResults(marterMemberResultsSet);
        return response;
    }
    
    /**
     * Checks the steps in a fixed order. First, the member must exist and not be disabled. Next,
     * no company employing the member may have a disabled account. Only then is the password hash
     * compared. Because of this order, a disabled account or inactive company is reported even
     * when the password is wrong.
     */
    @Override
    public AuthenticateMemberUsingUsernamePasswordResponse authenticateMemberUsingUsernamePassword(AuthenticateMemberUsingUsernamePasswordRequest authenticateMemberUsingUsernamePasswordRequest) throws InvalidCredentialsException, CompanyInactiveException {
        if (authenticateMemberUsingUsernamePasswordRequest == null) {
            logger.severe("Null AuthenticateMemberUsingUsernamePasswordRequest received.");
            throw new RuntimeException("Invalid request specified.");
        }
        logger.info("Received: " + authenticateMemberUsingUsernamePasswordRequest);
        // A missing username or password is an invalid-credentials failure, not a runtime error.
        if (authenticateMemberUsingUsernamePasswordRequest.getUsername() == null || authenticateMemberUsingUsernamePasswordRequest.getPassword() == null) {
            throw new InvalidCredentialsException("Authentication requires a username and a password.");
        }

        // Locate the user via their system provided username
        try {
            // Member.findByUsername must return exactly one row. When it returns none,
            // NoResultException is caught below.
            Member member = (Member) entityManager.createNamedQuery("Member.findByUsername").setParameter("username", authenticateMemberUsingUsernamePasswordRequest.getUsername()).getSingleResult();
            // getDisabled can be null, and null counts as enabled.
            if (member.getDisabled() != null && member.getDisabled()) {
                throw new InvalidCredentialsException("User account " + member.getUsername() + " is disabled (since " + member.getDateDisabled() + ")");
            }
            // Each employment is checked through its company's own member account. The first
            // disabled one raises CompanyInactiveException.
            List<Employee> employees = entityManager.createNamedQuery("Employee.findByMemberId").setParameter(1, member.getId()).getResultList();
            for (Employee employee : employees) {
            if (employee.getCompany().getMember().getDisabled()!= null){
                if(employee.getCompany().getMember().getDisabled()){
                    throw new CompanyInactiveException("Company account " + employee.getCompany().getMember() + " is disabled (since " + employee.getCompany().getMember().getDateDisabled() + ")");
                }
            }
            }
            
            // Encrypt the password
            String hashedPassword = createOneWayPasswordHash(authenticateMemberUsingUsernamePasswordRequest.getPassword());
            
            // Confirm the password
            if (hashedPassword == null || !hashedPassword.equals(member.getPassword())) {
                // A wrong password gives the same message as an unknown username (see the catch
                // below), so the two cases look the same to the caller.
                throw new InvalidCredentialsException("Invalid username or password");
            }

            // Password validated, populate the response
            AuthenticateMemberUsingUsernamePasswordResponse authenticateMemberUsingUsernamePasswordResponse = new AuthenticateMemberUsingUsernamePasswordResponse();
            // The response helper also runs Person.findByMemberId with getSingleResult inside this
            // try. A member without a person record therefore ends in the catch below as "Invalid
            // username or password".
            populateAuthenticateMemberResponse(authenticateMemberUsingUsernamePasswordResponse, member);
            return authenticateMemberUsingUsernamePasswordResponse;
        } catch (NoResultException noResultException) {
            // An unknown username is turned into the same generic invalid-credentials error.
            throw new InvalidCredentialsException("Invalid username or password");
        }
    }

    /**
     * Authenticates a member through an external system. The referer picks the single sign-on
     * callback, that callback's endpoint verifies the token, and the returned user information is
     * resolved to a local member, linking an external profile if needed. No password is checked
     * here.
     */
    @Override
    public AuthenticateMemberUsingSingleSignOnResponse authenticateMemberUsingSingleSignOn(AuthenticateMemberUsingSingleSignOnRequest authenticateMemberUsingSingleSignOnRequest) throws InvalidCredentialsException, RemoteAddressNotRecognisedException, UserIdentifierForExternalSystemNotSuppliedException, MemberCouldNotBeInferredFromUserInformationException {
        if (authenticateMemberUsingSingleSignOnRequest == null) {
            logger.severe("Null AuthenticateMemberUsingSingleSignOnRequest received.");
            throw new RuntimeException("Invalid request specified.");
        }
        logger.info("AuthenticateMemberUsingSingleSignOnRequest received: " + authenticateMemberUsingSingleSignOnRequest.toString());
        // Both values are required: the referer chooses the callback and the token is what the
        // external system verifies.
        if (authenticateMemberUsingSingleSignOnRequest.getToken() == null || authenticateMemberUsingSingleSignOnRequest.getReferer() == null) {
            throw new InvalidCredentialsException("Authentication requires a token and a referer address");
        }

        // Locate the matching single sign-on callback details
        SingleSignOnCallback singleSignOnCallback = retrieveSignOnCallback(authenticateMemberUsingSingleSignOnRequest.getReferer());

        // Call back to the external system to validate the token and return information on the user
        UserInformation userInformation = null;
        // The SOAP proxy for the callback URL comes from the per-bean cache. Only the InvalidToken
        // fault is turned into a credentials error. Other failures propagate as they are.
        try {
            VerifyUserSessionRequest verifyUserSessionRequest = new VerifyUserSessionRequest();
            verifyUserSessionRequest.setToken(authenticateMemberUsingSingleSignOnRequest.getToken());
            userInformation = getSessionVerificationEndpoint(singleSignOnCallback.getCallbackEndpointUrl()).verifyUserSession(verifyUserSessionRequest).getUserInformation();
        } catch (InvalidToken invalidToken) {
            throw new InvalidCredentialsException("The specified token is invalid.");
        }
        // A reply without user information means the endpoint gave nothing to map to a member, so
        // the login is aborted with a runtime error.
        if (userInformation == null) {
            throw new RuntimeException("No user information returned from service verification endpoint.");
        }
        // Determine the local member that this user information maps to
        Member member = retrieveMember(singleSignOnCallback.getExternalSystem(), userInformation);
        // Successfully authenticated, populate the response
        AuthenticateMemberUsingSingleSignOnResponse authenticateMemberUsingSingleSignOnResponse = new AuthenticateMemberUsingSingleSignOnResponse();
        // The response is filled the same way as for password login, so single sign-on callers get
        // identical role and person data.
        populateAuthenticateMemberResponse(authenticateMemberUsingSingleSignOnResponse, member);
        return authenticateMemberUsingSingleSignOnResponse;
    }
    
    /**
     * Lets a member with the "systemadmin" role log in as another member. The response describes
     * the target member, and the switch is logged with both usernames.
     */
    @Override
    public AuthenticateMemberByAssumeResponse authenticateMemberByAssume(AuthenticateMemberByAssumeRequest authenticateMemberByAssumeRequest) throws InvalidCredentialsException {
        if (authenticateMemberByAssumeRequest == null) {
            logger.severe("Null AuthenticateMemberByAssumeRequest received.");
            throw new RuntimeException("Invalid request specified.");
        }
        logger.info("Received: " + authenticateMemberByAssumeRequest);
        if (authenticateMemberByAssumeRequest.getSwitchFromUserName() == null || authenticateMemberByAssumeRequest.getSwitchToUserName() == null) {
            throw new InvalidCredentialsException("Usernames for switching from and to must be provided");
        }
        try {
            // Both usernames are resolved before any check. A missing member on either side raises
            // NoResultException, which becomes InvalidCredentialsException below.
            Member switchFrom = (Member) entityManager
                    .createNamedQuery("Member.findByUsername")
                    .setParameter("username", authenticateMemberByAssumeRequest.getSwitchFromUserName())
                    .getSingleResult();
            Member switchTo = (Member) entityManager
                    .createNamedQuery("Member.findByUsername")
                    .setParameter("username", authenticateMemberByAssumeRequest.getSwitchToUserName())
                    .getSingleResult();
            // The acting account must itself be enabled, not only the target. Null means enabled.
            if (switchFrom.getDisabled() != null && switchFrom.getDisabled()) {
                throw new InvalidCredentialsException("User account " + switchFrom.getUsername() + " is disabled (since " + switchFrom.getDateDisabled() + ")");
            }
            if (switchTo.getDisabled() != null && switchTo.getDisabled()) {
                throw new InvalidCredentialsException("User account " + switchTo.getUsername() + " is disabled (since " + switchTo.getDateDisabled() + ")");
            }
            // Only the acting member's roles are checked. The target's roles play no part in
            // whether the switch is allowed.
            ViewRolesAssignedToMemberResponse fromRoles = roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(switchFrom.getId()));
            boolean isSwitchAuthorised = false;
            
            // The role name is compared exactly and case-sensitively. One "systemadmin" role is
            // enough, so the loop stops at the first match.
            for (Role r : fromRoles.getRoles()) {
                if ("systemadmin".equals(r.getName())) {
                    isSwitchAuthorised = true;
                    break;
                }
            }
            if (isSwitchAuthorised) {
                AuthenticateMemberByAssumeResponse response = new AuthenticateMemberByAssumeResponse();
                populateAuthenticateMemberResponse(response, switchTo);
                logger.info("Authenticated user " + switchFrom.getUsername() + " to switch to " + switchTo.getUsername());
                return response;
            }
            // Reached only when no "systemadmin" role was found.
            throw new InvalidCredentialsException("User " + switchFrom.getUsername() + " is not a systemadmin, switch not allowed");
        } catch (NoResultException | MemberDoesNotExistException e) {
            // A missing member, whether from the username queries or from the role manager, is
            // reported as a credentials failure with the exception text in the message.
            throw new InvalidCredentialsException("Missing member: " + e);
        }
    }
    
    /**
     * Replaces a member's stored password hash when the old password's hash matches. The entity is
     * managed, so the new hash is saved when the transaction commits.
     */
    @Override
    public void changePassword(Long memberID, String oldPassword, String newPassword) throws
            InvalidPwdException, OldPasswordDoesNotMatch, MemberDoesNotExistException {
        Members changePwdMember = entityManager.find(Members.class, memberID);
        if (changePwdMember == null) {
            throw new MemberDoesNotExistException();
        }
        // oldPassword must be non-null. The hash helper returns null for null, and equals is then
        // called on that result.
        String encryptedOldPassword = createOneWayPasswordHash(oldPassword);
        if (encryptedOldPassword.equals(changePwdMember.getPassword())) {
            String encryptedNewPassword = createOneWayPasswordHash(newPassword);
            // The new password is stored only in hashed form, using the same SHA-384 hex scheme
            // that login compares against.
            changePwdMember.setPassword(encryptedNewPassword);
        } else {
            throw new OldPasswordDoesNotMatch();
        }
    }
    
    /**
     * Builds the union of the profile credential types required by every company that employs the
     * person. A person with no employments, or whose companies have no access record, needs no
     * extra credentials.
     */
    @Override
    public DetermineRequiredCredentialToAccessPersonProfileResponse determineRequiredCredentialsToAccessPersonProfile(DetermineRequiredCredentialToAccessPersonProfileRequest determineRequiredCredentialToAccessPersonProfileRequest) throws PersonDoesNotExistException {
        DetermineRequiredCredentialToAccessPersonProfileResponse determineRequiredCredentialToAccessPersonProfileResponse = new DetermineRequiredCredentialToAccessPersonProfileResponse();
        
        // Locate the profile
        Person person = entityManager.find(Person.class, determineRequiredCredentialToAccessPersonProfileRequest.getPersonId());
        // The person id must refer to an existing Person. Otherwise this checked exception is
        // thrown, and authenticateAccessToProfile passes it on.
        if (person == null) {
            throw new PersonDoesNotExistException();
        }
        
        // Find the set of companies that the person is employed by
        for (Employee employee : person.getEmploymentDetails()) {
            // Find the profile access requirements for the company
            Query findCompanyProfileAccessQuery = entityManager.createNamedQuery("CompanyProfileAccess.findByCompanyId");
            // The company is looked up by its merchant id, which serves as the company key for the
            // CompanyProfileAccess query.
            findCompanyProfileAccessQuery.setParameter("companyId", employee.getCompany().getMerchant_id());
            try {
                CompanyProfileAccess companyProfileAccess = (CompanyProfileAccess) findCompanyProfileAccessQuery.getSingleResult();
                // Credential types from each company are added into the response's collection, so
                // requirements from several employers combine.
                determineRequiredCredentialToAccessPersonProfileResponse.getRequiredCredentials().addAll(companyProfileAccess.getProfileAccessCredentialTypes());
            } catch (NoResultException noResultException) {
                // The profile does not require any additional credentials
            }
        }

        return determineRequiredCredentialToAccessPersonProfileResponse;
    }

    /**
     * Decides whether the requesting member may open a person's profile. A member who is not a
     * travel agent may always open their own profile. Any other access needs at least one company
     * shared between the requester's accessible companies and the profile's employers, every
     * credential type those employers require, and a matching identity number if one is supplied.
     */
    @Override
    public AuthenticateAccessToProfileResponse authenticateAccessToProfile(AuthenticateAccessToProfileRequest authenticateAccessToProfileRequest) throws MemberDoesNotExistException, ProfileAccessDeniedException, InvalidProfileAccessCredentialsException, PersonDoesNotExistException {
        
        // Access to a profile other than the requesting member's own requires shared company access and credentials
        Query findPersonByMemberId = entityManager.createNamedQuery("Person.findByMemberId");        
        // Person.findByMemberId may return several persons. Only the first one is treated as the
        // requester's own profile.
        findPersonByMemberId.setParameter(1, authenticateAccessToProfileRequest.getRequestingMemberId());
        List<Person> requestingMemberPersons = findPersonByMemberId.getResultList();
        
        // Throws MemberDoesNotExistException for an unknown requester before any profile checks
        // run.
        ViewRolesAssignedToMemberResponse rolesResponse = roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(authenticateAccessToProfileRequest.getRequestingMemberId()));    
        
        boolean isTravelAgent = false;
        // A travel agent always goes through the shared-company and credential checks, even for
        // their own profile.
        for (Role role : rolesResponse.getRoles()) {
            if ("travel agent".equals(role.getName())) {
                isTravelAgent = true;
            }
        }
        
        // The checks below are skipped only when the requester is not a travel agent, has a person
        // record, and the accessed id equals that person's id. For example, member 5 with person
        // 12 opening profile 12 gets a response at once, while opening profile 13 goes through the
        // checks.
        if (isTravelAgent || requestingMemberPersons.isEmpty() || !authenticateAccessToProfileRequest.getAccessedProfilePersonId().equals(requestingMemberPersons.get(0).getPersonId())) {
            // For external users: Allow access to any profiles under the same employee
              // Find the companies for the requesting member.
            FindMemberCompaniesRequest findRequestingMemberCompaniesRequest = new FindMemberCompaniesRequest();
            findRequestingMemberCompaniesRequest.setMemberId(authenticateAccessToProfileRequest.getRequestingMemberId());
            // Reuses the same role-based company resolution as findCompaniesAccessibleByMember, so
            // employees see their employers and agents see their agents' companies.
            FindMemberCompaniesResponse findRequestingMemberCompaniesResponse = findCompaniesAccessibleByMember(findRequestingMemberCompaniesRequest);

            // Find the companies for the person profile being accessed.
            Person accessedPerson = entityManager.find(Person.class, authenticateAccessToProfileRequest.getAccessedProfilePersonId());
            // The accessed person is loaded only on this path. The identity number check further
            // down uses it.
            if (accessedPerson == null) {
                throw new PersonDoesNotExistException();
            }
            //the set of employers of the profile accessed
            Set<CompanyDTO> accessedMemberCompanies = new HashSet<>();
            // Employer companies that the merchant service does not recognise are silently left
            // out of the comparison.
            for (Employee accessedMemberEmployee : accessedPerson.getEmploymentDetails()) {
                try {
                    // Companies are compared as CompanyDTO objects, so a match depends on how
                    // CompanyDTO defines equality.
                    accessedMemberCompanies.add(merchantsServiceLocal.getCompanyDTO(accessedMemberEmployee.getCompany().getMerchant_id()));
                } catch (UnknownCompanyException ex) {               
                }
            } 
            // Confirm that the requesting member has access to at least one of the same companies as the accessed profile.
            boolean hasCompanyAccess = false;
            // Any single shared company grants company access.
            for (CompanyDTO requestingMemberCompanyDTO : findRequestingMemberCompaniesResponse.getCompany()) {
                for (CompanyDTO accessedMemberCompanyDTO : accessedMemberCompanies) {
                    if (accessedMemberCompanyDTO.equals(requestingMemberCompanyDTO)) {
                        hasCompanyAccess = true;
                        // This break leaves only the inner loop. The outer loop keeps running, but
                        // the flag stays true.
                        break;
                    }
                }
            }
            // With no shared company, access is refused before any credentials are checked.
            if (!hasCompanyAccess) {
                throw new ProfileAccessDeniedException(authenticateAccessToProfileRequest.getRequestingMemberId(), authenticateAccessToProfileRequest.getAccessedProfilePersonId(), "You do not have access to this company");
            }       
        
        // Determine the credentials required to access the profile
        DetermineRequiredCredentialToAccessPersonProfileRequest determineRequiredCredentialToAccessPersonProfileRequest = new DetermineRequiredCredentialToAccessPersonProfileRequest();
        // Required credentials come from the accessed person's employers, not from the
        // requester's.
        determineRequiredCredentialToAccessPersonProfileRequest.setPersonId(authenticateAccessToProfileRequest.getAccessedProfilePersonId());
        DetermineRequiredCredentialToAccessPersonProfileResponse determineRequiredCredentialToAccessPersonProfileResponse = determineRequiredCredentialsToAccessPersonProfile(determineRequiredCredentialToAccessPersonProfileRequest);
        
        // Confirm that all mandatory credentials have been supplied
        List<ProfileAccessCredentialType> invalidCredentials = new ArrayList<>();
        // Collects every required type that is missing from the supplied map. The exception then
        // lists all of them at once, not just the first.
        for (ProfileAccessCredentialType profileAccessCredentialType : determineRequiredCredentialToAccessPersonProfileResponse.getRequiredCredentials()) {
            if (!authenticateAccessToProfileRequest.getCredentials().containsKey(profileAccessCredentialType)) {
                invalidCredentials.add(profileAccessCredentialType);
            }
        }
        // Presence is checked first. A present but wrong value is caught by the loop below.
        if (invalidCredentials.size() > 0) {
            throw new InvalidProfileAccessCredentialsException(invalidCredentials);
        }
        
        // Validate supplied credentials
        for (Map.Entry<ProfileAccessCredentialType, String> profileAccessCredentialType : authenticateAccessToProfileRequest.getCredentials().entrySet()) {
            // AccessedProfileIdentityNumber is the only credential type whose value is checked.
            // Other supplied types only need to be present.
            if (profileAccessCredentialType.getKey().equals(ProfileAccessCredentialType.AccessedProfileIdentityNumber)) {
                // The first personal-details entry must have a non-empty ID number to compare
                // against. If it has none, the supplied value is rejected as a failed credential.
                if (accessedPerson.getPersonalDetails().get(0) == null || accessedPerson.getPersonalDetails().get(0).getIDNumber() == null || accessedPerson.getPersonalDetails().get(0).getIDNumber().length() <= 0) {
                    List<ProfileAccessCredentialType> fail = new ArrayList<>();
                    fail.add(ProfileAccessCredentialType.AccessedProfileIdentityNumber);

                    throw new InvalidProfileAccessCredentialsException(fail);
                }
                // The comparison is exact and case-sensitive with String.equals. For example,
                // "8001015009087" does not match "8001015009087 " because of the trailing space.
                if (!accessedPerson.getPersonalDetails().get(0).getIDNumber().equals(profileAccessCredentialType.getValue())) {
                    List<ProfileAccessCredentialType> fail = new ArrayList<>();
                    fail.add(ProfileAccessCredentialType.AccessedProfileIdentityNumber);                    
                    throw new InvalidProfileAccessCredentialsException(fail);
                }
            }
        }
        }
        // Create the response
        AuthenticateAccessToProfileResponse authenticateAccessToProfileResponse = new AuthenticateAccessToProfileResponse();
        // The response only echoes the two ids. Reaching this point is what signals that access
        // was granted.
        authenticateAccessToProfileResponse.setAccessedProfilePersonId(authenticateAccessToProfileRequest.getAccessedProfilePersonId());
        authenticateAccessToProfileResponse.setRequestingMemberId(authenticateAccessToProfileRequest.getRequestingMemberId());
        return authenticateAccessToProfileResponse;
    }
    
    /**
     * Resolves the companies a member can reach from their roles. The "employee" role adds each
     * employer. The "travel agent" role adds every company each of the member's agent records can
     * access. Other roles add nothing.
     */
    @Override
    public FindMemberCompaniesResponse findCompaniesAccessibleByMember(FindMemberCompaniesRequest findMemberCompaniesRequest) throws MemberDoesNotExistException {
        FindMemberCompaniesResponse findMemberCompaniesResponse = new FindMemberCompaniesResponse();
        // Every role must have a non-null name, since equals is called on role.getName().
        ViewRolesAssignedToMemberResponse rolesResponse = roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(findMemberCompaniesRequest.getMemberId()));
        for (Role role : rolesResponse.getRoles()) {
            // Check if the role is applicable for any employees
            if (role.getName().equals("employee")) {
                // Employee.findByMemberId uses a positional parameter, unlike the named-parameter
                // Member queries.
                Query findEmployeesQuery = entityManager.createNamedQuery("Employee.findByMemberId");
                findEmployeesQuery.setParameter(1, findMemberCompaniesRequest.getMemberId());
                List<Employee> employments = findEmployeesQuery.getResultList();
                for (Employee employee : employments) {
                    // Employments without a company, or whose company has no merchant id, are
                    // skipped. This avoids calling toString on a null id.
                    if (employee.getCompany() != null && employee.getCompany().getMerchant_id() != null) {
                        CompanyDTO companyDTO = new CompanyDTO();
                        // The DTO id is the merchant id as text. For example, merchant id 42
                        // becomes "42".
                        companyDTO.setId(employee.getCompany().getMerchant_id().toString());
                        companyDTO.setName(employee.getCompany().getCompany_name());
                        companyDTO.setUri(employee.getCompany().getUrl());
                        findMemberCompaniesResponse.getCompany().add(companyDTO);
                    }
                }
            }
            // Check if the role is applicable for any travel agents
            if (role.getName().equals("travel agent")) {
                // A member can have several travel agent records, and each one is resolved
                // separately.
                Query findTravelAgentsByEmployeeQuery = entityManager.createNamedQuery("TravelAgent.findByMemberId");
                findTravelAgentsByEmployeeQuery.setParameter(1, findMemberCompaniesRequest.getMemberId());
                List<TravelAgent> travelAgents = findTravelAgentsByEmployeeQuery.getResultList();
                for (TravelAgent travelAgent : travelAgents) {
                    try {
                        // Retrieve all the companies that the agent can access
                        FindAllCompaniesAccessibleToAnAgentRequest findAllCompaniesAccessibleToAnAgentRequest = new FindAllCompaniesAccessibleToAnAgentRequest();
                        findAllCompaniesAccessibleToAnAgentRequest.setAgentId(travelAgent.getAgentID());
                        // Each agent's accessible companies are added to the same response list as
                        // any employer companies found above.
                        FindAllCompaniesAccessibleToAnAgentResponse findAllCompaniesAccessibleToAnAgentResponse = travelAgentServiceLocal.findAllCompaniesAccessibleToAnAgent(findAllCompaniesAccessibleToAnAgentRequest);

                        // Append the agent's accessible companies to the overall set
                        findMemberCompaniesResponse.getCompany().addAll(findAllCompaniesAccessibleToAnAgentResponse.getCompanyDTOs());
                    } catch (NoSuchAgentException noSuchAgentException) {
                        // Cannot happen because the agent has just been retrieved from the db
                    }
                }
            }
        }
        return findMemberCompaniesResponse;
    }    
    
    /**
     * Returns null for a null password, which login treats as a mismatch. Otherwise it returns the
     * hex text of the SHA-384 digest. Stored passwords must use this exact format for login and
     * password change to match.
     */
    private String createOneWayPasswordHash(String password) {
        if (password == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-384");
            // getBytes with no argument uses the platform default charset. Non-ASCII passwords
            // therefore hash the same way only when that charset is the same as when the hash was
            // stored.
            byte[] passwordBytes = password.getBytes();
            byte[] digestBytes = messageDigest.digest(passwordBytes);
            // HexConvert turns the 48-byte SHA-384 digest into the text form that is compared with
            // the stored password.
            return HexConvert.ByteToHexString(digestBytes);
        } catch (Exception exception) {
            throw new RuntimeException("Failed to create one-way hash", exception);
        }
    }
    
    /**
     * Finds the single sign-on callback whose referrer pattern matches the whole referer address.
     * Exactly one must match: more than one is a runtime error, and none raises
     * RemoteAddressNotRecognisedException.
     */
    private SingleSignOnCallback retrieveSignOnCallback(String refererAddress) throws RemoteAddressNotRecognisedException {
        List<SingleSignOnCallback> singleSignOnCallbacks = entityManager.createNamedQuery("SingleSignOnCallback.findAll").getResultList();
        SingleSignOnCallback matchedSingleSignOnCallback = null;
        for (SingleSignOnCallback singleSignOnCallback : singleSignOnCallbacks) {
            if (refererAddress.matches(singleSignOnCallback.getIncomingReferrerPattern())) {
                if (matchedSingleSignOnCallback != null) {
                    // Every callback is scanned, so an overlap between patterns is detected rather
                    // than settled by query order.
                    throw new RuntimeException("Remote address matches more than one single sign on callback.");
                }
                matchedSingleSignOnCallback = singleSignOnCallback;
            }
        }
        // A null result here means no pattern matched the referer.
        if (matchedSingleSignOnCallback != null) {
            return matchedSingleSignOnCallback;
        }
        throw new RemoteAddressNotRecognisedException("Unable to locate a single sign on callback using remote address.");
    }
    
    /**
     * Maps external user information to a local member. An existing link from (external system,
     * user id) is used if present. Otherwise the member is inferred from the organisation and
     * email, and the link is then created or updated so the next login finds it directly.
     */
    private Member retrieveMember(ExternalSystem externalSystem, UserInformation userInformation) throws UserIdentifierForExternalSystemNotSuppliedException, MemberCouldNotBeInferredFromUserInformationException {
        // An empty identifier list fails immediately in the else branch below, with a different
        // message from the case where only this system's identifier is missing.
        if (userInformation.getSystemIdentifier().size() != 0) {
            // Extract user id for the external system
            String externalSystemUserIdentifier = retrieveExternalSystemUserIdentifier(externalSystem, userInformation);
            if (externalSystemUserIdentifier == null) {
                throw new UserIdentifierForExternalSystemNotSuppliedException("User information does not contain a user identifier for the external system.");
            }
            // Check if an external member profile already exists
            ExternalMemberProfile externalMemberProfile = retrieveExternalMemberProfile(externalSystem, externalSystemUserIdentifier);
            // The fast path: a known link returns its member without looking at the organisation
            // or email.
            if (externalMemberProfile != null) {
                return externalMemberProfile.getMember();
            }
            // An external member profile does not exist, attempt to infer the member
            // using any combination of data before falling over            
            Member member = attemptToInferMember(userInformation);
            if (member == null) {
                throw new MemberCouldNotBeInferredFromUserInformationException("A member could not be located using details contained in the user information.");
            }
            // Locate or create an external member profile for the member
            externalMemberProfile = retrieveExternalMemberProfile(externalSystem, member);
            if (externalMemberProfile == null) {
                // When no link exists, a new one is persisted. When one exists, its user id is
                // replaced with the value the external system has just supplied.
                externalMemberProfile = createExternalMemberProfile(externalSystem, member, externalSystemUserIdentifier);
            } else {
                // Update the member profile with the external system user id
                externalMemberProfile = updateExternalMemberProfile(externalMemberProfile, externalSystemUserIdentifier);
            }
            // The inferred member is returned whether the link was created or updated.
            return member;
        } else {
            throw new UserIdentifierForExternalSystemNotSuppliedException("User information does not contain any system identifiers.");
        }
    }
    
    /**
     * Looks up the link for a given external user id. Returns null when there is no row, and
     * leaves other query failures to propagate.
     */
    private ExternalMemberProfile retrieveExternalMemberProfile(ExternalSystem externalSystem, String externalSystemUserIdentifier) {
        try {
            return (ExternalMemberProfile) entityManager
                    .createNamedQuery("ExternalMemberProfile.findByExternalSystemAndUserId")
                    .setParameter("externalSystem", externalSystem)
                    .setParameter("userId", externalSystemUserIdentifier)
                    .getSingleResult();
        } catch (NoResultException noResultException) {
            return null;
        }
    }
    
    /**
     * Returns the id of the first system identifier whose system equals the external system's URI,
     * ignoring case, or null when none matches.
     */
    private String retrieveExternalSystemUserIdentifier(ExternalSystem externalSystem, UserInformation userInformation) {
        for (SystemIdentifier systemIdentifier : userInformation.getSystemIdentifier()) {
            if (systemIdentifier.getSystem().equalsIgnoreCase(externalSystem.getUri())) {
                return systemIdentifier.getId();
            }
        }
        return null;
    }
    
    /**
     * Same lookup as above but keyed by member. Returns null when the member has no link to this
     * external system.
     */
    private ExternalMemberProfile retrieveExternalMemberProfile(ExternalSystem externalSystem, Member member) {
        try {
            return (ExternalMemberProfile) entityManager
                    .createNamedQuery("ExternalMemberProfile.findByExternalSystemAndMember")
                    .setParameter("externalSystem", externalSystem)
                    .setParameter("member", member)
                    .getSingleResult();
        } catch (NoResultException noResultException) {
            return null;
        }
    }
    
    /**
     * Returns the member behind the first "mailto:" contact channel whose address matches exactly
     * one employee of the user's organisation, or null when no channel gives such a match.
     */
    private Member attemptToInferMember(UserInformation userInformation) {
        // Does the user information contain an org?
        if (userInformation.getOrganisation() == null || userInformation.getOrganisation().getId() == null) {
            return null;
        }

        // Locate the email address for the user
        for (ContactChannel contactchannel : userInformation.getContactChannel()) {
            // Only "mailto:" URLs are used. Other contact channels, such as phone numbers, are
            // skipped.
            if (contactchannel.getUrl() != null && contactchannel.getUrl().startsWith("mailto:")) {
                String emailAddress = contactchannel.getUrl().substring(7);
                if (!emailAddress.isEmpty()) {
                    // Check if there is one and only one employee using the email address associated with the supplied company
                    List<Employee> employees = employeeServiceLocal.findEmployeeByEmailAndCompanyUrl(emailAddress, userInformation.getOrganisation().getId());
                    // Zero matches, or more than one, count as no match for this channel, and the
                    // loop moves on to the next channel.
                    if (employees.size() == 1 && employees.get(0).getMember() != null) {
                        try {
                            // The employee's member id is used to load the Member entity.
                            return entityManager.find(Member.class, employees.get(0).getMember().getMember_id());
                        } catch (Exception exception) {
                            throw new RuntimeException("Member and Members entities refer to the same table so this should not happen!");
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Creates and persists the link between a member and their user id in an external system. The
     * row is written when the transaction commits.
     */
    private ExternalMemberProfile createExternalMemberProfile(ExternalSystem externalSystem, Member member, String userId) {
        ExternalMemberProfile externalMemberProfile = new ExternalMemberProfile();
        externalMemberProfile.setExternalSystem(externalSystem);
        externalMemberProfile.setMember(member);
        externalMemberProfile.setUserId(userId);
        // After persist the new entity is managed, so later changes in this transaction are saved
        // too.
        entityManager.persist(externalMemberProfile);
        return externalMemberProfile;
    }
    
    /**
     * Sets the new user id and merges the profile. The caller should use the returned managed copy
     * rather than the argument.
     */
    private ExternalMemberProfile updateExternalMemberProfile(ExternalMemberProfile externalMemberProfile, String userId) {
        externalMemberProfile.setUserId(userId);
        return entityManager.merge(externalMemberProfile);
    }
    
    /**
     * Fills any login response with the member's username, id, roles and person id, then logs it.
     * Every login path shares this helper, so all of them return the same shape.
     */
    private void populateAuthenticateMemberResponse(AuthenticateMemberResponse authenticateMemberResponse, Member member) {
        authenticateMemberResponse.setUsername(member.getUsername());
        authenticateMemberResponse.setMemberId(member.getId());
        // Populate roles
        try {
            ViewRolesAssignedToMemberResponse rolesResponse = roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(member.getId()));
            for (Role role : rolesResponse.getRoles()) {
                // Roles are keyed by name. If two roles share a name, the later one's id
                // overwrites the earlier one.
                authenticateMemberResponse.getAuthorisedRoles().put(role.getName(), role.getId());
            }
        } catch (MemberDoesNotExistException impossible) {
            throw new RuntimeException("Member no longer exists, unable to retrieve roles", impossible);
        }
        Query findPersonQuery = entityManager.createNamedQuery("Person.findByMemberId");
        findPersonQuery.setParameter(1, member.getId());
        // getSingleResult needs exactly one person for the member. None, or several, makes it
        // throw, and the login path that called this helper handles that.
        Person person = (Person) findPersonQuery.getSingleResult();
        authenticateMemberResponse.setPersonId(person.getPersonId());
        // Logs the whole response through its toString, after all fields are set.
        logger.info(authenticateMemberResponse.toString());
    }
    
    /**
     * Returns a cached SOAP proxy for the endpoint address, building one on first use. The first
     * use sets the endpoint and adds a message-logging handler. The map is an instance field, so
     * each pooled bean instance keeps its own cache.
     */
    private SessionVerification getSessionVerificationEndpoint(String endpointAddress) {
        try {
            // Two calls can both miss here and each build a proxy. putIfAbsent keeps the first one
            // stored, and get below returns that stored proxy to both.
            if (!sessionVerificationReferencesByWsdlUrl.containsKey(endpointAddress)) {
                logger.info("Creating service verification service proxy to: " + endpointAddress);
                SessionVerificationService sessionVerificationService = new SessionVerificationService();
                SessionVerification sessionVerification = sessionVerificationService.getSessionVerificationSOAP();
                BindingProvider bindingProvider = (BindingProvider) sessionVerification;
                bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointAddress);
                // JAX-WS returns a copy of the handler chain, so the chain has to be set back for
                // the added logging handler to take effect.
                List<Handler> handlers = bindingProvider.getBinding().getHandlerChain();
                handlers.add(new LogSoapMessage(Direction.Both));
                bindingProvider.getBinding().setHandlerChain(handlers);
                // putIfAbsent, not put, so a proxy another call has already stored is never
                // replaced.
                sessionVerificationReferencesByWsdlUrl.putIfAbsent(endpointAddress, sessionVerification);
            }
            // The result is read back from the map so every caller gets the single stored proxy
            // for that address.
            return sessionVerificationReferencesByWsdlUrl.get(endpointAddress);
        } catch (Exception exception) {
            logger.log(Level.SEVERE, "Failed to produce session verification service proxy: " + exception, exception);
            // Any failure while building the proxy is logged in full and rethrown unchecked, which
            // stops the single sign-on login.
            throw new RuntimeException("Failed to produce session verification service proxy", exception);
        }
    }
    
    /**
     * Throws when the username is already taken. It returns normally when the username is free.
     */
    @Override
    public void checkIfUsernameAlreadyExists(AuthenticateMemberUsingUsernamePasswordRequest authenticateMemberUsingUsernamePasswordRequest) throws Exception {
        if (authenticateMemberUsingUsernamePasswordRequest == null) {
            logger.severe("Null AuthenticateMemberUsingUsernamePasswordRequest received.");
            throw new RuntimeException("Invalid request specified.");
        }
        // Unlike password login, a missing username raises a plain Exception here, not
        // InvalidCredentialsException.
        if (authenticateMemberUsingUsernamePasswordRequest.getUsername() == null) {
            throw new Exception("Authentication requires a username to be entered.");
        }

        // Locate the user via their system provided username
        List<Member> members = entityManager.createNamedQuery("Member.findByUsername").setParameter("username", 
                authenticateMemberUsingUsernamePasswordRequest.getUsername()).getResultList();
        
        // if a member with such details exists.
        if (members != null && !members.isEmpty() && members.size() == 1) {
            // The exception is thrown only when the query returns exactly one member. An empty
            // result returns normally, and so would a result with two or more rows.
            throw new Exception("The user name " + authenticateMemberUsingUsernamePasswordRequest.getUsername() + " already exists, please use a different user name."); 
        }
    }
    
    /**
     * Returns the first member found for the person, capped at one row by setMaxResults, or throws
     * MemberDoesNotExistException when there is none.
     */
    @Override
    public Member getMemberByPersonId(Long personId) throws MemberDoesNotExistException {
        // Member.findByPersonId uses a named parameter, unlike the positional Person and Employee
        // queries.
        List<Member> rs = entityManager.createNamedQuery("Member.findByPersonId")
                .setParameter("personId", personId)
                .setMaxResults(1)
                .getResultList();
        if (!rs.isEmpty()) {
            return rs.get(0);
        } else {
            throw new MemberDoesNotExistException();
        }        
    }
    
    /**
     * Persists the given new member. The id and any generated values are set when the entity
     * manager flushes.
     */
    @Override
    public void createMember(Member member) {
        entityManager.persist(member);
    }    
    
    /**
     * Same primary-key lookup as getMember but for the Member entity, and it throws instead of
     * returning null when the id is unknown.
     */
    @Override
    public Member getNewMember(Long memberId) throws MemberDoesNotExistException {
        Member member = entityManager.find(Member.class, memberId);
        if (member == null) {
            throw new MemberDoesNotExistException();
        } else {
            return member;
        }
    }
    
    /**
     * One static logger is shared by all bean instances. Login requests and responses are logged
     * at info level.
     */
    private static Logger logger = Logger.getLogger(MemberServiceBean.class.getName());
    private Context context = null;
    /**
     * Container-managed entity manager, joined to the transaction of each business method.
     */
    @PersistenceContext
    private EntityManager entityManager;
    /**
     * Role lookups for this bean all go through this manager. It throws
     * MemberDoesNotExistException for unknown member ids.
     */
    @Inject
    private RoleManager roleManager;
    @Inject
    private TravelAgentServiceLocal travelAgentServiceLocal;
    @Inject
    private MerchantsServiceLocal merchantsServiceLocal;
    @Inject
    private EmployeeServiceLocal employeeServiceLocal;
    // Session verification proxies cached by endpoint address
    private ConcurrentHashMap<String, SessionVerification> sessionVerificationReferencesByWsdlUrl = new ConcurrentHashMap<>();
}
