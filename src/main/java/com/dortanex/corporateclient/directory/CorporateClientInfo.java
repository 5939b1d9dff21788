/*
 * Binds a corporate client's entry as a single optional description element.
 */
package com.dortanex.corporateclient.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CorporateClientInfo", propOrder = {"description"})
public class CorporateClientInfo {

    // Optional element; stays null when absent.
    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
