/*
 * Kinds of credential that can unlock another person's profile, each paired with a readable
 * description that getDescription returns.
 */
package session.service;

public enum ProfileAccessCredentialType {

    AccessedProfileIdentityNumber("ID number of requested person"),
    AccessedProfilePassportNumber("Passport number of requested person");

    private String description;

    ProfileAccessCredentialType(String description)
    {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
