package session.service;

import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.member.Member;

import entity.Members;

import javax.ejb.Local;

/**
 * Local interface for member lookup, authentication, password changes and profile access.
 */
@Local
public interface MemberServiceLocal {

    /**
     * Deprecated; returns the entity type, while getNewMember and getMemberByPersonId return
     * Member.
     */
    @Deprecated
    Members getMember(Long id) throws Exception;

    FindMemberResponse findMembers(FindMemberRequest findMemberRequest) throws UnknownCompanyException, UnknownAgencyException;

    /**
     * Separate checked exceptions let callers tell bad credentials apart from an inactive company.
     */
    AuthenticateMemberUsingUsernamePasswordResponse authenticateMemberUsingUsernamePassword(AuthenticateMemberUsingUsernamePasswordRequest authenticateMemberUsingUsernamePasswordRequest)
            throws InvalidCredentialsException, CompanyInactiveException;

    /**
     * Single sign-on can fail in four distinct ways, each with its own checked exception, so
     * callers can report which check failed.
     */
    AuthenticateMemberUsingSingleSignOnResponse authenticateMemberUsingSingleSignOn(AuthenticateMemberUsingSingleSignOnRequest authenticateMemberUsingSingleSignOnRequest)
            throws InvalidCredentialsException, RemoteAddressNotRecognisedException, UserIdentifierForExternalSystemNotSuppliedException, MemberCouldNotBeInferredFromUserInformationException;

    AuthenticateMemberByAssumeResponse authenticateMemberByAssume(AuthenticateMemberByAssumeRequest authenticateMemberByAssumeRequest)
            throws InvalidCredentialsException;

    /**
     * Change the password for the specified member
     *
     * @param requestingMemberId the member ID of the requesting member
     * @param oldPassword the old password for the user
     * @param newPassword the new password for the user
     * @throws InvalidPwdException
     * @throws OldPasswordDoesNotMatch
     * @throws MemberDoesNotExistException
     */
    void changePassword(Long requestingMemberId, String oldPassword, String newPassword) throws InvalidPwdException,
            OldPasswordDoesNotMatch, MemberDoesNotExistException;

    /**
     * Pairs with authenticateAccessToProfile: reports which credential types must be supplied for
     * the accessed profile.
     */
    DetermineRequiredCredentialToAccessPersonProfileResponse determineRequiredCredentialsToAccessPersonProfile(DetermineRequiredCredentialToAccessPersonProfileRequest determineRequiredCredentialsToAccessProfileRequest)
            throws PersonDoesNotExistException;

    AuthenticateAccessToProfileResponse authenticateAccessToProfile(AuthenticateAccessToProfileRequest authenticateAccessToProfileRequest)
            throws MemberDoesNotExistException, ProfileAccessDeniedException, InvalidProfileAccessCredentialsException, PersonDoesNotExistException;

    FindMemberCompaniesResponse findCompaniesAccessibleByMember(FindMemberCompaniesRequest findMemberCompaniesRequest)
            throws MemberDoesNotExistException;

    /**
     * Returns nothing, so its outcome can only be signalled by throwing.
     */
    void checkIfUsernameAlreadyExists(AuthenticateMemberUsingUsernamePasswordRequest authenticateMemberRequest) throws Exception;

    Member getMemberByPersonId(Long personId) throws MemberDoesNotExistException;

    void createMember(Member member);

    /**
     * Fetch a member instance by its id
     *
     * @param memberId id of the requested member
     * @return The requested member
     * @throws MemberDoesNotExistException if no member with requested id could be found
     */
    Member getNewMember(Long memberId) throws MemberDoesNotExistException;
}
