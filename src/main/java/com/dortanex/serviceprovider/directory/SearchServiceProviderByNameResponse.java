/*
 * Root element returning the service provider names a name search matched. It has an anonymous
 * type holding only that repeated element.
 */
package com.dortanex.serviceprovider.directory;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"serviceProviderName"})
@XmlRootElement(name = "searchServiceProviderByNameResponse")
public class SearchServiceProviderByNameResponse {

    protected List<ServiceProviderName> serviceProviderName;

    // Creates the list on first use and returns the live list, so results are added through it.
    // With no matches, it returns an empty list rather than null.
    public List<ServiceProviderName> getServiceProviderName() {
        if (serviceProviderName == null) {
            serviceProviderName = new ArrayList<ServiceProviderName>();
        }
        return this.serviceProviderName;
    }
}
