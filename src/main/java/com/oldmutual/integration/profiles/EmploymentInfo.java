package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmploymentInfo", propOrder = {"active", "contractType", "role"})
public class EmploymentInfo {

    protected boolean active;
    protected String contractType;
    protected RoleInfo role;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String value) {
        this.contractType = value;
    }

    public RoleInfo getRole() {
        return role;
    }

    public void setRole(RoleInfo value) {
        this.role = value;
    }
}
