/*
 * Checked exception recording which member was refused access to which member's profile, and why.
 * The constructor builds the message from all three values and also keeps them so callers can read
 * them back through the getters.
 */
package session.service;

public class ProfileAccessDeniedException extends Exception {

    private String refusalReason;
    private Long requestingMemberId;
    private Long accessedProfileMemberId;

    public ProfileAccessDeniedException(Long requestingMemberId, Long accessedProfileMemberId, String refusalReason)
    {
        // For example, ids 5 and 9 with reason "x" give "Member 5 not allowed to access profile of
        // member 9: x"; a null id prints as "null".
        super("Member " + requestingMemberId + " not allowed to access profile of member " + accessedProfileMemberId + ": " + refusalReason);
        this.requestingMemberId = requestingMemberId;
        this.accessedProfileMemberId = accessedProfileMemberId;
        this.refusalReason = refusalReason;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public Long getRequestingMemberId() {
        return requestingMemberId;
    }

    public Long getAccessedProfileMemberId() {
        return accessedProfileMemberId;
    }
}
