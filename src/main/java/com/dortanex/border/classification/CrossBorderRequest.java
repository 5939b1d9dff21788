/*
 * Root request element crossBorderRequest of the border classification service, carrying the one
 * service to classify.
 */
package com.dortanex.border.classification;

import com.dortanex.transit._2008a.Service;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"service"})
@XmlRootElement(name = "crossBorderRequest")
public class CrossBorderRequest {

    // required marks the element as mandatory in the schema. JAXB still marshals a null field by
    // leaving the element out.
    @XmlElement(required = true)
    protected Service service;

    public Service getService() {
        return service;
    }

    public void setService(Service value) {
        this.service = value;
    }
}
