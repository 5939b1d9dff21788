/*
 * Names an identifier within a system as a pair of required attributes, system and id.
 * UserInformation uses it both for a user's identifiers and for the organisation.
 */
package com.dortanex.client.session.verification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemIdentifier")
public class SystemIdentifier {

    @XmlAttribute(name = "system", required = true)
    protected String system;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getSystem() {
        return system;
    }

    public void setSystem(String value) {
        this.system = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
