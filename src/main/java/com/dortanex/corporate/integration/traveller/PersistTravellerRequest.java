/*
 * Binds the root request element of traveller persistence, holding a repeated list of
 * personal-information entries.
 */
package com.dortanex.corporate.integration.traveller;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"personalInformation"})
@XmlRootElement(name = "persistTravellerRequest")
public class PersistTravellerRequest {

    protected List<PersonalInformation> personalInformation;

    // Creates the list on first call, so the result is never null; callers add entries to the
    // returned list, as there is no setter.
    public List<PersonalInformation> getPersonalInformation() {
        if (personalInformation == null) {
            personalInformation = new ArrayList<PersonalInformation>();
        }
        return this.personalInformation;
    }
}
