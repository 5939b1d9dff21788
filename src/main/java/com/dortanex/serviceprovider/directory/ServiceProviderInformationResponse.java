/*
 * Root element answering an information request with any number of service provider entries.
 */
package com.dortanex.serviceprovider.directory;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"serviceProviderInfo"})
@XmlRootElement(name = "serviceProviderInformationResponse")
public class ServiceProviderInformationResponse {

    protected List<ServiceProviderInfo> serviceProviderInfo;

    // Never null. The list is created on first call and returned live, so entries are added
    // through it.
    public List<ServiceProviderInfo> getServiceProviderInfo() {
        if (serviceProviderInfo == null) {
            serviceProviderInfo = new ArrayList<ServiceProviderInfo>();
        }
        return this.serviceProviderInfo;
    }
}
