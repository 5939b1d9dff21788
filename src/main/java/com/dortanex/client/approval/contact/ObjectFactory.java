/*
 * JAXB registry that lets a context built from the contact package find the four classes listed;
 * each method returns a new, empty instance.
 */
package com.dortanex.client.approval.contact;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PersonalInfo createPersonalInfo() {
        return new PersonalInfo();
    }

    public PersonName createPersonName() {
        return new PersonName();
    }

    public ContactChannel createContactChannel() {
        return new ContactChannel();
    }

    public EmploymentInfo createEmploymentInfo() {
        return new EmploymentInfo();
    }

}
