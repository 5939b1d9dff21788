package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"profile"})
@XmlRootElement(name = "profileResponse")
public class ProfileResponse {

    @XmlElement(required = true)
    protected ProfileInfo profile;

    public ProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(ProfileInfo value) {
        this.profile = value;
    }
}
