/*
 * Describes a person as a name, any number of contact channels and optional employment details,
 * written as child elements in that order, plus a uri attribute on the element itself.
 */
package com.dortanex.client.approval.contact;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalInfo", propOrder = {"name", "contact", "employment"})
public class PersonalInfo {

    protected PersonName name;
    // No setter exists; contacts are added to the list that getContact returns.
    protected List<ContactChannel> contact;
    protected EmploymentInfo employment;
    @XmlAttribute(name = "uri")
    protected String uri;

    public PersonName getName() {
        return name;
    }

    public void setName(PersonName value) {
        this.name = value;
    }

    // Creates the backing list on first use, so callers get a modifiable list rather than null,
    // and any change to it stays in this object.
    public List<ContactChannel> getContact() {
        if (contact == null) {
            contact = new ArrayList<ContactChannel>();
        }
        return this.contact;
    }

    public EmploymentInfo getEmployment() {
        return employment;
    }

    public void setEmployment(EmploymentInfo value) {
        this.employment = value;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }
}
