/*
 * User details returned by session verification: any number of system identifiers, an optional
 * organisation and any number of contact channels, marshalled in that order.
 */
package com.dortanex.client.session.verification;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserInformation", propOrder = {"systemIdentifier", "organisation", "contactChannel"})
public class UserInformation {

    protected List<SystemIdentifier> systemIdentifier;
    protected SystemIdentifier organisation;
    protected List<ContactChannel> contactChannel;

    // Both list getters create their list on first use, so they never return null. Callers add to
    // the returned list, because no setters exist.
    public List<SystemIdentifier> getSystemIdentifier() {
        if (systemIdentifier == null) {
            systemIdentifier = new ArrayList<SystemIdentifier>();
        }
        return this.systemIdentifier;
    }

    public SystemIdentifier getOrganisation() {
        return organisation;
    }

    public void setOrganisation(SystemIdentifier value) {
        this.organisation = value;
    }

    public List<ContactChannel> getContactChannel() {
        if (contactChannel == null) {
            contactChannel = new ArrayList<ContactChannel>();
        }
        return this.contactChannel;
    }
}
