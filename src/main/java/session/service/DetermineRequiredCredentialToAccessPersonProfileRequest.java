package session.service;

/**
 * Asks which credentials are needed to open a person's profile.
 */
public class DetermineRequiredCredentialToAccessPersonProfileRequest {

    private Long personId;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }
}
