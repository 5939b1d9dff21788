/*
 * Carries a company with its contact for display, and defines equality by id, falling back to uri
 * when the id is unset, so hash-based collections treat copies as one company.
 */
package dataTransferObject.company;

import dataTransferObject.contact.ContactDTO;
import java.io.Serializable;

/**
 * A company as shown to the user interface. Two CompanyDTOs with the same id are the same company, so sets of them hold each company once.
 */
public class CompanyDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String uri;
    private String vatNumber;
    private ContactDTO contact;
    private boolean enabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public ContactDTO getContact() {
        return contact;
    }

    public void setContact(ContactDTO contact) {
        this.contact = contact;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompanyDTO)) {
            return false;
        }
        CompanyDTO that = (CompanyDTO) other;
        // With an id, only ids are compared, so the same id with a different uri is still equal;
        // without one, both ids must be null and the uris equal, so two instances lacking both id
        // and uri are never equal.
        return id != null ? id.equals(that.id) : that.id == null && uri != null && uri.equals(that.uri);
    }

    @Override
    public int hashCode() {
        // Follows the same id-then-uri choice as equals, so equal objects hash alike; changing id
        // or uri while the object sits in a HashSet leaves it unfindable.
        return id != null ? id.hashCode() : (uri != null ? uri.hashCode() : 0);
    }
}
