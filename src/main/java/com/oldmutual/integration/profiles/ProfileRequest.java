package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"profile"})
@XmlRootElement(name = "profileRequest")
public class ProfileRequest {

    @XmlElement(required = true)
    protected String profile;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String value) {
        this.profile = value;
    }
}
