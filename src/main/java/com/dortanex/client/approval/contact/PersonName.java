/*
 * Structured personal name bound by JAXB with field access. The propOrder setting makes marshalled
 * XML list title, first name, middle names, last name and commonly-known-as in that sequence;
 * every part is an optional child element.
 */
package com.dortanex.client.approval.contact;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonName", propOrder = {"title", "firstName", "middleNames", "lastName", "commonlyKnownAs"})
public class PersonName {

    protected String title;
    protected String firstName;
    // Each middle name becomes a repeated element. There is no setter, so callers add names to the
    // live list that getMiddleNames returns.
    protected List<String> middleNames;
    protected String lastName;
    protected String commonlyKnownAs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    // Creates the list on the first call, so it never returns null, and a name with no middle
    // names marshals no middle name elements.
    public List<String> getMiddleNames() {
        if (middleNames == null) {
            middleNames = new ArrayList<String>();
        }
        return this.middleNames;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getCommonlyKnownAs() {
        return commonlyKnownAs;
    }

    public void setCommonlyKnownAs(String value) {
        this.commonlyKnownAs = value;
    }
}
