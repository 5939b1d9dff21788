/*
 * Holds a member's id, login and contact fields for display; identity is the member id, or the
 * username when the id is null, so a set keeps one result per member.
 */
package session.service;

/**
 * One member found by a member search. Results are kept in a set: a member found through several companies or an agency appears once.
 */
public class MemberResult {

    private Long memberId;
    private String username;
    private String firstName;
    private String surName;
    private String eMail;
    private String company;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberResult)) {
            return false;
        }
        MemberResult that = (MemberResult) other;
        // With an id, two results match on id alone; with no id, both ids must be null and the
        // usernames equal, so two id-less results with null usernames are never equal, and a
        // result with an id never equals one without.
        return memberId != null ? memberId.equals(that.memberId) : that.memberId == null && username != null && username.equals(that.username);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal results share a hash; an id-less
        // result with no username hashes to 0.
        return memberId != null ? memberId.hashCode() : (username != null ? username.hashCode() : 0);
    }
}
