package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoleInfo", propOrder = {"size"})
public class RoleInfo {

    protected String size;

    public String getSize() {
        return size;
    }

    public void setSize(String value) {
        this.size = value;
    }
}
