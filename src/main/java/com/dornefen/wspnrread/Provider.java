/*
 * Holds the provider name, system, user id and password that are sent inside the TPA extensions.
 * The four values are marshalled as child elements in propOrder sequence.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Provider", propOrder = {"name", "system", "userid", "password"})
public class Provider {

    // A null field is left out of the marshalled XML rather than written as an empty element.
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "System")
    protected String system;
    @XmlElement(name = "Userid")
    protected String userid;
    @XmlElement(name = "Password")
    protected String password;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String value) {
        this.system = value;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String value) {
        this.userid = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }
}
