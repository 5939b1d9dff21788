/*
 * Employment details of a person, bound by JAXB with field access so that both values are written
 * as XML attributes of the element.
 */
package com.dortanex.client.approval.contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmploymentInfo")
public class EmploymentInfo {

    /**
     * Neither attribute is marked required, so either may stay null and is then omitted from the
     * XML.
     */
    @XmlAttribute(name = "employerUri")
    protected String employerUri;
    @XmlAttribute(name = "staffCode")
    protected String staffCode;

    public String getEmployerUri() {
        return employerUri;
    }

    public void setEmployerUri(String value) {
        this.employerUri = value;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String value) {
        this.staffCode = value;
    }
}
